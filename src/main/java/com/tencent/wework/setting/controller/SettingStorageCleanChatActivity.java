/*
 * Lists ChatManager's chats once, at creation, each as a row named after the chat. A tap asks
 * ConversationService to clear that chat's messages, and when the answer's error code is 0 the row
 * is marked with the cleaned text. The list is not rebuilt afterwards.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.R;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.weworklocal.foundation.logic.ConversationService;

import unnamed.ChatManager;
import unnamed.Conversation2;
import unnamed.Logger2;

/**
 * The chats of the storage screen (ChatManager's list): a tap on a chat clears its records.
 */
public class SettingStorageCleanChatActivity extends SuperActivity {
    private static final String TAG = "SettingStorageCleanChatActivity";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingStorageCleanChatActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_storage_clean_list);
        TopBarView topBar = findViewById(R.id.clean_top_bar);
        topBar.setDefaultStyle(getString(R.string.storage_clean_chats));
        topBar.setOnButtonClickedListener((view, index) -> onBackClick());
        LinearLayout list = findViewById(R.id.clean_list);
        // Each lambda below captures its own chat and row, so a tap clears the chat of the row
        // that was tapped.
        for (Conversation2 chat : ChatManager.instance.getItemList()) {
            CommonItemView row = new CommonItemView(this);
            row.setContentInfo(chat.getName());
            // Each tap sends a new request, even for a row already marked cleaned.
            row.setOnClickListener(v -> ConversationService.getService().ClearConvMsgs(chat.getConversation(),
                    errorCode -> {
                        Logger2.i(TAG, "ClearConvMsgs", chat.getName(), errorCode);
                        // A nonzero code is only logged, and the row shows nothing new.
                        if (errorCode == 0) {
                            row.setButtonTwo(getString(R.string.storage_chat_cleaned));
                        }
                    }));
            list.addView(row);
        }
    }
}
