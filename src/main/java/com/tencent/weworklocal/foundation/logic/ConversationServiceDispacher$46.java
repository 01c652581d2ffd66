/*
 * Relays a SaaS conversation-operation result to the local ICommonConversationOperateCallback,
 * with the Conversation turned into its local model and the code and message unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$46 implements ICommonConversationOperateCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback callback;

    ConversationServiceDispacher$46(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * The error code and message pass straight through, and only the conversation changes form on
     * the way to the caller.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv, String szErrMsg) {
        this.callback.onResult(nErrCode, conv.toLocalConversation(), szErrMsg);
    }
}
