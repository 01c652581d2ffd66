/*
 * Forwards the saas rename-conversation result, converting the conversation to its local form; the
 * error code and message pass through unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$29 implements IModifyConversationNameCallback {

    final ConversationServiceDispacher this$0;
    final com.tencent.weworklocal.foundation.callback.IModifyConversationNameCallback val$callback;

    ConversationServiceDispacher$29(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IModifyConversationNameCallback callback) {
        this.this$0 = dispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int nErrCode, Conversation c, String errMsg) {
        // The conversation is converted for every error code, failures included.
        val$callback.onResult(nErrCode, c.toLocalConversation(),
                errMsg);
    }
}
