/*
 * Forwards a SaaS conversation-operation result to the local ICoversationOperateCallback,
 * converting the Conversation with toLocalConversation and passing nErrCode through.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$40 implements ICoversationOperateCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback;

    ConversationServiceDispacher$40(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * conv is converted before the local callback runs, so the conversation it receives is always
     * a local-model object.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv) {
        this.callback.onResult(nErrCode, conv.toLocalConversation());
    }
}
