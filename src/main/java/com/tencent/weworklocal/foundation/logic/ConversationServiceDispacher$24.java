/*
 * Forwards the saas cancel-message-alert result code unchanged to the local callback.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;

class ConversationServiceDispacher$24 implements ICancelMessageAlertCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback callback;

    ConversationServiceDispacher$24(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.ICancelMessageAlertCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode) {
        // No translation takes place; the local callback sees exactly the saas code.
        callback.onResult(errCode);
    }
}
