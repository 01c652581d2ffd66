/*
 * Forwards a remove-members result to the local callback, converting the SaaS Conversation with
 * toLocalConversation and keeping the error code and message as they are.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$36 implements IRemoveMembersCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback callback;

    ConversationServiceDispacher$36(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * conv is converted on every call, failures included, so a non-null conversation is expected
     * here whatever nErrCode is.
     */
    @Override
    public void onResult(int nErrCode, Conversation conv, String szErrMsg) {
        this.callback.onResult(nErrCode, conv.toLocalConversation(), szErrMsg);
    }
}
