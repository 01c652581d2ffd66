/*
 * Forwards the saas hide-conversation result, converting the conversation to its local form; the
 * error code passes through unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$32 implements IHideConversationCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.IHideConversationCallback callback;

    ConversationServiceDispacher$32(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IHideConversationCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Conversation conv) {
        // The conversation is converted for every error code, failures included.
        callback.onResult(errCode, conv.toLocalConversation());
    }
}
