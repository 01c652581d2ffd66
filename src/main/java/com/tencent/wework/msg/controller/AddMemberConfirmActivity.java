/*
 * Shows the group owner a pending add-member confirmation notice and lets them admit the invited
 * users. The caller passes the notice's MessageID through start, and initData loads the message
 * item by conversation and local id, keeping it only when it is a
 * SystemAddMemberConfirmMessageItem. initView then fills in the summary and the invited names, or
 * shows the gone wording with the button disabled. confirm resolves the conversation, inviter and
 * invited users from the contact cache and calls the core's AllowAddMembers. Its callback closes
 * the page on error code 0 and re-enables the button on any other code.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.SystemAddMemberConfirmMessageItem;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactCache;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.Logger2;
import unnamed.MessageManager;
import unnamed.ToastUtil;

/**
 * The group owner's page for an add-member confirmation notice: who invited whom, and a button
 * that lets the invited users into the group. On success the page closes.
 */
public class AddMemberConfirmActivity extends SuperActivity implements View.OnClickListener {

    private static final String TAG = "AddMemberConfirmActivity";
    /**
     * Under this key the intent carries the MessageID itself as a Parcelable, not the Param
     * wrapper.
     */
    private static final String EXTRA_PARAM = "extra_key_add_member_confirm_param";

    /** The notice's message. */
    public static class Param {
        public IMessageItemDefine.MessageID mMessageID;
    }

    private IMessageItemDefine.MessageID mMessageID;
    private SystemAddMemberConfirmMessageItem mMessageItem;
    private TextView mInfoView;
    private TextView mMembersView;
    private View mConfirmButton;

    public static void start(Context context, Param param) {
        Intent intent = new Intent(context, AddMemberConfirmActivity.class);
        intent.putExtra(EXTRA_PARAM, param.mMessageID);
        // A context that is not an activity has no task to join, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.add_member_confirm_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mInfoView = (TextView) findViewById(R.id.add_member_confirm_info);
        mMembersView = (TextView) findViewById(R.id.add_member_confirm_members);
        mConfirmButton = findViewById(R.id.add_member_confirm_button);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // A missing extra leaves mMessageID null; mMessageItem then stays null and initView shows
        // the gone state.
        mMessageID = getIntent().getParcelableExtra(EXTRA_PARAM);
        if (mMessageID != null) {
            MessageItem item = MessageManager.getInstance().getMessageItem(mMessageID.getConversationLocalId(), mMessageID.getLocalId());
            // A message of another kind at that id, or no message at all, is treated the same as a
            // missing notice.
            if (item instanceof SystemAddMemberConfirmMessageItem) {
                mMessageItem = (SystemAddMemberConfirmMessageItem) item;
            }
        }
        Logger2.d(TAG, "initData", mMessageID, mMessageItem != null);
    }

    @Override
    public void initView() {
        super.initView();
        if (mMessageItem == null) {
            // The notice is gone (e.g. the chat was cleared): nothing to confirm.
            mInfoView.setText(R.string.add_member_confirm_gone);
            mConfirmButton.setEnabled(false);
            return;
        }
        mInfoView.setText(mMessageItem.getSummary());
        StringBuilder names = new StringBuilder();
        // Names are joined with the pause-mark string between them: one member gives just the
        // name, three give name, mark, name, mark, name.
        for (long vid : mMessageItem.getInvitedMemberIds()) {
            if (names.length() > 0) {
                names.append(getString(R.string.common_pause_mark));
            }
            names.append(ConversationManager.getInstance().getSenderName(vid, mMessageID.getConversationLocalId()));
        }
        mMembersView.setText(names);
        // The listener is attached only when a notice was found, so confirm never runs with a null
        // mMessageItem.
        mConfirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_member_confirm_button) {
            confirm();
        }
    }

    /** Lets the invited users in: only the owner or an admin may; the core answers with an error otherwise. */
    private void confirm() {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mMessageID.getConversationLocalId());
        User inviter = userOf(mMessageItem.getInviterId());
        // Invited users missing from the contact cache are dropped, so only the found ones are
        // sent; if none are found, no request is made.
        List<User> invited = new ArrayList<>();
        for (long vid : mMessageItem.getInvitedMemberIds()) {
            User user = userOf(vid);
            if (user != null) {
                invited.add(user);
            }
        }
        if (conversation == null || inviter == null || invited.isEmpty()) {
            ToastUtil.showToast(R.string.add_member_confirm_failed);
            return;
        }
        // Disabling the button before the asynchronous call stops a second tap from sending the
        // request twice; the error branch turns it back on.
        mConfirmButton.setEnabled(false);
        ConversationService.getService().AllowAddMembers(conversation.getConversation(), inviter,
                invited.toArray(new User[0]), mMessageItem.getMessage(), (errorCode, result, errMsg) -> {
                    Logger2.i(TAG, "AllowAddMembers", errorCode, errMsg);
                    if (errorCode == 0) {
                        ToastUtil.showToast(R.string.add_member_confirm_done);
                        finish();
                    } else {
                        mConfirmButton.setEnabled(true);
                        // The core's message is shown when it has text; null or empty falls back
                        // to the generic failure string.
                        ToastUtil.showToast(errMsg == null || errMsg.isEmpty()
                                ? getString(R.string.add_member_confirm_failed) : errMsg);
                    }
                });
    }

    /**
     * Returns null when the contact is not cached, which confirm treats as an unknown user.
     */
    private static User userOf(long vid) {
        ContactCache.ContactInfo info = ConversationManager.getInstance().getContactById(vid);
        return info == null ? null : info.getUser();
    }
}
