package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.model.Conversation;

/**
 * Forwards the remove-members result, converting the returned saas conversation to local form. The
 * error code and message pass through unchanged.
 */
class ConversationServiceDispacher$22 implements IRemoveMembersCallback {

    final ConversationServiceDispacher this$0;
    final com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback val$callback;

    ConversationServiceDispacher$22(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback callback) {
        this.this$0 = dispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errCode, Conversation conv, String errMsg) {
        val$callback.onResult(errCode, conv.toLocalConversation(), errMsg);
    }
}
