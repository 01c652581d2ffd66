/*
 * Receives the result of the saas AddMembers call started by ConversationServiceDispacher$19. It
 * converts the conversation to the local model and reports it, with the message, to the callback
 * held by that outer object; the tips list and user array are not passed on.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

class ConversationServiceDispacher$19$1
        implements com.tencent.wework.foundation.logic.ConversationService.IConversationAddMemberOperateCallback {

    final ConversationServiceDispacher$19 this$1;

    ConversationServiceDispacher$19$1(ConversationServiceDispacher$19 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onResult(int nErrCode, Conversation c, String errMsg, WwRichmessage.MultiRoomTipsList tipsList, User[] users) {
        // error code 47 is reported to the caller as success
        int errCode = 0;
        // Traced: 47 gives 0, 5 gives 5, and 0 stays 0.
        if(nErrCode != 47) {
            errCode = nErrCode;
        }

        this.this$1.val$callback.onResult(errCode, c.toLocalConversation(), errMsg);
    }
}
