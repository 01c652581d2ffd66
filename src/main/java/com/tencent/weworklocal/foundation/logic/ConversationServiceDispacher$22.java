/*
 * Forwards the saas remove-members result, converting the conversation to its local form; the
 * error code and message pass through unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.model.Conversation;

class ConversationServiceDispacher$22 implements IRemoveMembersCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback callback;

    ConversationServiceDispacher$22(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Conversation conv, String errMsg) {
        // The conversation is converted for every error code, failures included.
        callback.onResult(errCode, conv.toLocalConversation(), errMsg);
    }
}
