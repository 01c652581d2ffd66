/*
 * Forwards a saas revoke result to the local callback. Instead of converting the saas message, it
 * reports the local message captured at construction.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.weworklocal.foundation.model.Message;

class ConversationServiceDispacher$25 implements IRevokeMessageCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback callback;
    /**
     * The caller's local message, returned as is in the result.
     */
    final Message message;

    ConversationServiceDispacher$25(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IRevokeMessageCallback callback,
                                    Message message) {
        this.dispacher = dispacher;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onResult(int errCode, com.tencent.wework.foundation.model.Message msg) {
        // The saas msg argument is not used; the error code passes unchanged.
        callback.onResult(errCode, message);
    }
}
