package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.zwfw.YueZhengYi.R;

import unnamed.Conversation2;
import unnamed.ConversationManager;

/**
 * The management of an external group by its manager (the owner): the manager leaves it by
 * handing the owner role to another member first (GroupAdminTransformWithExitActivity); that
 * screen's result 2 is handed back, so the settings screen (ExternalGroupSettingActivity) then
 * leaves the group. Started with the extras ExternalGroupSettingActivity.createIntent keeps.
 */
public class ExternalGroupManagerActivity extends CommonActivity {
    private static final String TAG = "ExternalGroupManagerActivity";

    private static final int REQUEST_TRANSFER_AND_EXIT = 10000;

    private long mConversationId;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mConversationId = getIntent().getLongExtra("extra_key_conversation_id", 0L);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.external_group_manager_title);
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        ((TextView) findViewById(R.id.external_group_manager_name)).setText(conversation == null ? "" : conversation.getName());
        findViewById(R.id.external_group_manager_transfer_exit).setOnClickListener(v -> startActivityForResult(
                GroupMemberActivity.createIntent(this, mConversationId, GroupMemberActivity.MODE_TRANSFER_OWNER)
                        .setClass(this, GroupAdminTransformWithExitActivity.class), REQUEST_TRANSFER_AND_EXIT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The owner role is handed over: the manager leaves, which the settings screen does on 2.
        if (requestCode == REQUEST_TRANSFER_AND_EXIT && resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    @Override
    public int baseContentLayout() {
        return R.layout.external_group_manager_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
