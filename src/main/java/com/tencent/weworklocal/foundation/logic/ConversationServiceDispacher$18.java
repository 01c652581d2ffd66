package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.model.Conversation;

/**
 * Forwards the set-top result, converting the saas conversation to its local form before calling
 * the callback. The error code is unchanged.
 */
class ConversationServiceDispacher$18 implements ISetConversationTopCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.ISetConversationTopCallback callback;

    ConversationServiceDispacher$18(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.ISetConversationTopCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Conversation conversation) {
        callback.onResult(errCode, conversation.toLocalConversation());
    }
}
