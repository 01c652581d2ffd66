package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * Forwards the revoke result with the local message captured when the call was made. The saas
 * message passed to onResult is not used.
 */
class ConversationServiceDispacher$26 implements IRevokeMessageCallback {

    final ConversationServiceDispacher this$0;
    final com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback val$callback;
    final Message val$message;

    ConversationServiceDispacher$26(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback callback,
                                    Message message) {
        this.this$0 = dispacher;
        this.val$callback = callback;
        this.val$message = message;
    }

    @Override
    public void onResult(int errCode, com.tencent.wework.foundation.model.Message msg) {
        val$callback.onResult(errCode, val$message);
    }
}
