/*
 * Second step of adding members to a conversation: it receives the outcome of a chat-permission
 * check and, if the check passed, starts the SaaS AddMemebersMergeWxFriend call with the converted
 * users, wxFriends, reason and share data. The result of that call comes back through
 * ConversationServiceDispacher$47$1, which reads this object's callback. When the check fails, the
 * caller is answered here directly.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class ConversationServiceDispacher$47 implements ICheckChatPermissionCallback {
    final ConversationServiceDispacher dispatcher;
    /**
     * The local conversation that gains the members: its SaaS form is the add target, and it is
     * returned unchanged if the check fails.
     */
    final Conversation conversation;
    final User[] wxFriends;
    final String reason;
    /**
     * Passed to the SaaS add call as it is, with no checks here.
     */
    final byte[] shareMessagesData;
    final ICommonConversationOperateCallback callback;

    ConversationServiceDispacher$47(ConversationServiceDispacher dispatcher, Conversation conversation, User[] wxFriends, String reason, byte[] shareMessagesData, ICommonConversationOperateCallback callback) {
        this.dispatcher = dispatcher;
        this.conversation = conversation;
        this.wxFriends = wxFriends;
        this.reason = reason;
        this.shareMessagesData = shareMessagesData;
        this.callback = callback;
    }

    @Override
    public void onResult(int nErrCode, String szErrMsg, User[] users) {
        if (nErrCode == 0) {
            com.tencent.wework.foundation.model.User[] saas_users = ModelConverterUtil.convertToSaasModelUserList(users);
            ConversationServiceDispacher.getSaasService().AddMemebersMergeWxFriend(this.conversation.getSaasConversation(), saas_users, User.getSaasUsers(this.wxFriends), this.reason, this.shareMessagesData, new ConversationServiceDispacher$47$1(this));
            // Returning here keeps the caller's single reply on the nested callback, so the
            // failure reply below is not also sent.
            return;
        }
        // On failure the caller gets the check's code and message together with the original local
        // conversation, because no SaaS call was made.
        this.callback.onResult(nErrCode, this.conversation, szErrMsg);
    }
}
