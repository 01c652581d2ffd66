package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.model.Conversation;

/**
 * Forwards the exit-conversation result with the conversation converted to local form. The error
 * code and message pass through unchanged.
 */
class ConversationServiceDispacher$31 implements IExitConversationCallback {

    final ConversationServiceDispacher this$0;
    final com.tencent.weworklocal.foundation.callback.IExitConversationCallback val$callback;

    ConversationServiceDispacher$31(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IExitConversationCallback callback) {
        this.this$0 = dispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errCode, Conversation conv, String errMsg) {
        val$callback.onResult(errCode, conv.toLocalConversation(), errMsg);
    }
}
