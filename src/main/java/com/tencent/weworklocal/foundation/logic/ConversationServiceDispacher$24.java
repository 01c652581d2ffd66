package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;

/**
 * Adapts the saas cancel-message-alert callback to the local interface, forwarding the error code
 * unchanged.
 */
class ConversationServiceDispacher$24 implements ICancelMessageAlertCallback {

    final ConversationServiceDispacher this$0;
    final com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback val$callback;

    ConversationServiceDispacher$24(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback callback) {
        this.this$0 = dispacher;
        this.val$callback = callback;
    }

    @Override
    public void onResult(int errCode) {
        val$callback.onResult(errCode);
    }
}
