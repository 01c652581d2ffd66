/*
 * Gives the call record row for a call the user placed its outgoing container and content layouts,
 * view type 37, and the redial path. A tap goes through the base class's permission check, and the
 * listener that createCallListener returns hears the answer. startVoipCall collects every member
 * except the login user and hands them, with the call kind, to the conversation's chat rule check.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.msg.model.MessageItem;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.MessageRuleHelper;
import unnamed.PVMergeSingleOutgoingCallListener;
import unnamed.PVMergeSingleOutgoingVoipCallHandler;
import unnamed.PermissionUtil2;

/**
 * The call record row of the outgoing row (the user placed the call), view type 37.
 */
public class MessageListPVMergeSingleOutgoingItemView extends MessageListPVMergeSingleBaseItemView {

    /**
     * getType returns this; the incoming call row uses 38, so the two kinds of record get separate
     * view types.
     */
    public static final int VIEW_TYPE = 37;

    public MessageListPVMergeSingleOutgoingItemView(Context context) {
        super(context);
    }

    /**
     * Calls the other members of the row's conversation, once the conversation's chat rule allows
     * a call (scene 3, a call).
     */
    public static void startVoipCall(MessageListPVMergeSingleOutgoingItemView itemView) {
        // Insertion order is kept, so callees follow getMembers' order, and repeats are dropped.
        Set<Conversation2.ConversationMember> selectedUsers = new LinkedHashSet<>();
        for (Conversation2.ConversationMember member : ConversationManager.getInstance().getMembers(itemView.mConversationId)) {
            // Skipping the login user means the user never calls themselves.
            if (!MessageItem.isLoginUser(member.getMemberId())) {
                selectedUsers.add(member);
            }
        }
        // Nothing is dialed here; the handler runs after the rule check for scene 3 and carries
        // the callees and isVideoCall as bindItem last set it.
        MessageRuleHelper.checkLocalMessageRule(itemView.mConversationId, 3,
                new PVMergeSingleOutgoingVoipCallHandler(itemView, selectedUsers, itemView.isVideoCall));
    }

    @Override
    protected PermissionUtil2.PermissionCallback createCallListener() {
        // A new listener on each tap, tied to this row and so to its conversation.
        return new PVMergeSingleOutgoingCallListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return com.zwfw.YueZhengYi.R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentViewId() {
        return com.zwfw.YueZhengYi.R.layout.message_list_pvmerge_single_outgoing_content_layout;
    }

    @Override
    public int getType() {
        return VIEW_TYPE;
    }
}
