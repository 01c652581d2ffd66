/*
 * Forwards a SaaS common conversation-operation result to the local
 * ICommonConversationOperateCallback, converting the conversation with toLocalConversation and
 * keeping the code and the message.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$45 implements ICommonConversationOperateCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback callback;

    ConversationServiceDispacher$45(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * conv is converted unconditionally, so it is expected to be non-null even when nErrCode
     * reports a failure.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv, String szErrMsg) {
        this.callback.onResult(nErrCode, conv.toLocalConversation(), szErrMsg);
    }
}
