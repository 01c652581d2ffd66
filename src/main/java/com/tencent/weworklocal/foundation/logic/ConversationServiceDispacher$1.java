/*
 * Handles the result of the chat-permission check that comes before creating a conversation. On
 * success it converts the returned local users to saas users and stops if any converted entry is
 * null. It then builds a saas conversation from the local one and asks the saas service to create
 * it without another check. On failure, the caller's callback gets the error code, the caller's
 * own conversation and a message. The nested ConversationServiceDispacher$1$1, which holds this
 * object, receives the creation result.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

import unnamed.Logger2;

class ConversationServiceDispacher$1 implements ICheckChatPermissionCallback {

    final ConversationServiceDispacher this$0;
    final ICommonConversationOperateCallback val$callback;
    final Conversation val$conversation;
    final String val$name;

    ConversationServiceDispacher$1(ConversationServiceDispacher dispacher,
                                   ICommonConversationOperateCallback callback,
                                   Conversation conversation, String name) {
        this.this$0 = dispacher;
        this.val$callback = callback;
        this.val$conversation = conversation;
        this.val$name = name;
    }

    @Override
    public void onResult(int errCode, String errMsg, User[] users) {
        // Only code 0 goes on to conversion and creation; any other code is handed straight back
        // with the service's own message.
        if (errCode == 0) {
            com.tencent.wework.foundation.model.User[] saasUsers = ModelConverterUtil.convertToSaasModelUserList(
                    users);
            // every local user needs a saas counterpart before the conversation can be created
            for (com.tencent.wework.foundation.model.User user : saasUsers) {
                if (user == null) {
                    Logger2.i("ConversationServiceDispacher",
                            new Object[]{"exist saasUser is null, can not create conversation through saas"});
                    // Code 2 is reported with the caller's conversation, and the method returns
                    // before any service call, so the callback fires once on this path.
                    val$callback.onResult(2, val$conversation, "saasUser is null, can not create conversation");
                    return;
                }
            }

            // A null local conversation stays null and is passed to the create call as is.
            com.tencent.wework.foundation.model.Conversation conversation = val$conversation == null?null:val$conversation.toSaasConversation();
            // Fallback for when toSaasConversation yields null for a non-null conversation: a temp
            // saas conversation is filled from the local info instead.
            if (val$conversation != null && conversation == null) {
                conversation = com.tencent.wework.foundation.model.Conversation.getTemp();
                WwConversation.Conversation rconversation_info = val$conversation.getInfo();
                // The remote id is rewritten through handleIdFromLocal before the info is
                // converted to the saas protobuf form.
                rconversation_info.remoteId = this.this$0.handleIdFromLocal(rconversation_info.remoteId);
                conversation.setInfo(ModelConverterUtil.covertToSaasPbConversation(rconversation_info));
            }

            // The name is forwarded, while 0L and 0 are fixed values for the other two arguments.
            ConversationServiceDispacher.getSaasService().CreateConversationWithoutCheck(val$name, 0L,
                    saasUsers, conversation, 0, new ConversationServiceDispacher$1$1(this));
        } else {
            Logger2.log(4, "ConversationServiceDispacher", new Object[]{
                    "convertUsersAndCheckChatPermission fail, errorCode: " + errCode});
            val$callback.onResult(errCode, val$conversation, errMsg);
        }
    }
}
