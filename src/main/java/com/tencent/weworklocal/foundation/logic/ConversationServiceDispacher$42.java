/*
 * Passes a SaaS shield-setting result to the local ISetShieldCallback after converting the
 * conversation to the local model with toLocalConversation.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$42 implements ISetShieldCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISetShieldCallback callback;

    ConversationServiceDispacher$42(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISetShieldCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * No branching happens here, so success and failure reach the caller in the same shape, a code
     * plus a local conversation.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv) {
        this.callback.onResult(nErrCode, conv.toLocalConversation());
    }
}
