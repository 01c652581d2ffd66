package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ContactPickerResult;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.Logger2;
import unnamed.MessageManager;

/**
 * The chat screen: hosts the MessageListFragment of one conversation, given by its local id.
 */
public class MessageListActivity extends SuperActivity {
    private static final String TAG = "MessageListActivity";

    public static final String EXTRA_CONVERSATION_ID = "extra_key_conversation_id";
    public static final String EXTRA_SCENE = "extra_key_scene";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_key_from_notification";
    /** The local id of the message the list opens at (0: at the newest). */
    public static final String EXTRA_LOCATE_MESSAGE_ID = "extra_key_locate_message_id";

    private MessageListFragment mFragment;

    /**
     * Where the list is to rest: the message's remote id, its sub id and its local id (a local id of 0
     * matches on the remote id alone).
     */
    public static class LocatePositionAction {
        public final long remoteId;
        public final long subId;
        public final long localId;

        public LocatePositionAction(long remoteId, long subId, long localId) {
            this.remoteId = remoteId;
            this.subId = subId;
            this.localId = localId;
        }
    }

    public static Intent createIntent(Context context, long conversationId, int scene, boolean fromNotification) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
        return intent;
    }

    /**
     * Opens the chat of the conversation with that local id at the message msgId (its local id; 0
     * for the newest), for the other modules (IMsg). The list's look (deep chat, QR scan, image
     * download, translation, speech to text, background) is the chat's own here.
     */
    public static void start(Context context, long conversationId, long msgId, Message msg, boolean isDeepChat,
            boolean isQrScan, boolean isImageDownLoad, boolean showManuallyTranslateButton, boolean hasSpeechToText,
            Integer backgroundStyle, Integer backgroundAlpha) {
        Intent intent = createIntent(context, conversationId, 0, false);
        intent.putExtra(EXTRA_LOCATE_MESSAGE_ID, msgId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the chat of that local id, reached from the chat of another (a notice's link). */
    public static void start(long conversationId, long fromConversationId) {
        Logger2.i(TAG, "start", conversationId, "from", fromConversationId);
        openConversation(conversationId, 0, false);
    }

    /** Opens the conversation's chat from anywhere in the app (a new task when no activity hosts it). */
    public static void openConversation(long conversationId, int scene, boolean fromNotification) {
        Logger2.i(TAG, "openConversation", conversationId, scene, fromNotification);
        Context context = AppContext.context;
        Intent intent = createIntent(context, conversationId, scene, fromNotification);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Hears how opening a chat with users went: code 0 when its chat opened, else the core's code. */
    public interface StartResultCallback {
        void onResult(int resultCode, String message);
    }

    /**
     * Opens the chat with the users (the single chat with one other user, a new group named title
     * with more), creating it in the core first; callback hears how it went. fromConversationId:
     * the chat it is opened from (0: none), logged.
     */
    public static void startActivityByUser(String title, User[] users, long fromConversationId,
            final StartResultCallback callback, final int scene) {
        Logger2.i(TAG, "startActivityByUser", title, users == null ? 0 : users.length, fromConversationId, scene);
        ConversationService.getService().CreateConversation(title, users, null, null, false, true, 0, null,
                (errorCode, conversation, errMsg) -> {
                    if (errorCode == 0 && conversation != null) {
                        openConversation(conversation.getId(), scene, false);
                    }
                    callback.onResult(errorCode == 0 && conversation == null ? -1 : errorCode, errMsg);
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mFragment = MessageListFragment.newInstance(getIntent().getLongExtra(EXTRA_CONVERSATION_ID, 0L),
                    getIntent().getLongExtra(EXTRA_LOCATE_MESSAGE_ID, 0L));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.message_list_fragment_container, mFragment).commitNow();
        } else {
            mFragment = (MessageListFragment) getSupportFragmentManager().findFragmentById(R.id.message_list_fragment_container);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_message_list, null);
    }

    /** Scrolls the shown chat to the message with this remote id (action 1 also highlights it). */
    public void locateMessage(long remoteId, int action) {
        if (mFragment != null) {
            mFragment.locateMessage(remoteId, action);
        }
    }

    /** The shown chat's conversation; null before it is shown. */
    public Conversation2 getConversationItem() {
        return mFragment == null ? null : ConversationManager.getInstance().getConversation(mFragment.getConversationId());
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** Request 102: the forward picker of a message row returned where the message goes; 100: the group settings. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            MessageManager.handleForwardResult(this, data, null, false, ContactPickerResult.getForwardMode(data));
        } else if (requestCode == MessageListFragment.REQUEST_GROUP_SETTINGS) {
            // Left the group there: the chat closes too; otherwise its name may have changed.
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra(GroupSettingActivity.EXTRA_KEY_EXITED, false)) {
                finish();
            } else if (mFragment != null) {
                mFragment.refreshTitle();
            }
        }
    }
}
