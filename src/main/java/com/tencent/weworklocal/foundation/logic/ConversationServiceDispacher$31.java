/*
 * Forwards the saas exit-conversation result, converting the conversation to its local form; the
 * error code and message pass through unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$31 implements IExitConversationCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.IExitConversationCallback callback;

    ConversationServiceDispacher$31(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IExitConversationCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Conversation conv, String errMsg) {
        // The conversation is converted for every error code, failures included.
        callback.onResult(errCode, conv.toLocalConversation(), errMsg);
    }
}
