/*
 * Final stage of adding members together with wxFriends: it logs the outcome of the SaaS add call
 * and relays it, with the conversation converted to the local model, to the callback held by the
 * permission-check handler that started the call.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.Logger2;
import unnamed.AppContext;

class ConversationServiceDispacher$47$1 implements com.tencent.wework.foundation.logic.ConversationService.IConversationAddMemberOperateCallback {
    /**
     * This is the permission-check handler that created this object, and its callback field is the
     * caller's original local callback.
     */
    final ConversationServiceDispacher$47 permissionCallback;

    ConversationServiceDispacher$47$1(ConversationServiceDispacher$47 permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onResult(int nErrCode, Conversation conversation, String szErrMsg,
                         WwRichmessage.MultiRoomTipsList tips, User[] mergedUsers) {
        // The log line records the code, the message and the size AppContext.sizeOf reports for
        // mergedUsers.
        Logger2.i("ConversationServiceDispacher", "AddMemebersMergeWxFriend errorCode: " + nErrCode
                + " errMsg: " + szErrMsg + " mergedUsers length: " + AppContext.sizeOf(mergedUsers));
        // The reply goes through the outer handler's callback, so the caller receives exactly one
        // answer for the whole add-members request.
        this.permissionCallback.callback.onResult(nErrCode, conversation.toLocalConversation(), szErrMsg);
    }
}
