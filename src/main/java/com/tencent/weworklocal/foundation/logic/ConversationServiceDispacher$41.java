/*
 * Relays the result of a shield setting on a conversation to the local ISetShieldCallback, with
 * the Conversation converted by toLocalConversation.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$41 implements ISetShieldCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ISetShieldCallback callback;

    ConversationServiceDispacher$41(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ISetShieldCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * nErrCode goes through untouched, and conv is converted on every call, including failures.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv) {
        this.callback.onResult(nErrCode, conv.toLocalConversation());
    }
}
