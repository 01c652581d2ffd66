/*
 * Handles the chat-permission result for adding members to a conversation. On success it converts
 * the returned local users to saas users and calls AddMembers with the saas form of the caller's
 * conversation. The result goes to ConversationServiceDispacher$19$1, which reaches the caller's
 * callback through this object. On failure, the caller gets the code, the original conversation
 * and the message, and no members are added.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ConversationServiceDispacher$19 implements ICheckChatPermissionCallback {

    final ConversationServiceDispacher this$0;
    final Conversation val$conversation;
    final ICommonConversationOperateCallback val$callback;

    ConversationServiceDispacher$19(ConversationServiceDispacher dispacher, Conversation conversation,
                                    ICommonConversationOperateCallback callback) {
        this.this$0 = dispacher;
        this.val$conversation = conversation;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errCode, String errMsg, User[] users) {
        if(errCode == 0) {
            com.tencent.wework.foundation.model.User[] saasUsers = ModelConverterUtil.convertToSaasModelUserList(users);
            // An empty string and a zero-length byte array are passed for the last two data
            // arguments.
            ConversationServiceDispacher.getSaasService().AddMembers(val$conversation.toSaasConversation(), saasUsers, "", new byte[0], new ConversationServiceDispacher$19$1(this));
        } else {
            // No service call on this path; the conversation returned is the one the caller
            // supplied.
            val$callback.onResult(errCode, val$conversation, errMsg);
        }
    }
}
