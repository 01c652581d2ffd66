/*
 * Forwards a SaaS conversation-operation result to the local ICoversationOperateCallback,
 * converting the Conversation through toLocalConversation and passing the error code on unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$48 implements ICoversationOperateCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback;

    ConversationServiceDispacher$48(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * The conversion runs on every result, so the local caller always receives a local-model
     * conversation alongside nErrCode.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv) {
        this.callback.onResult(nErrCode, conv.toLocalConversation());
    }
}
