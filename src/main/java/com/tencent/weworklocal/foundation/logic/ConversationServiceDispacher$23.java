/*
 * Forwards the saas add-message-alert result code unchanged to the local callback.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;

class ConversationServiceDispacher$23 implements IAddMessageAlertCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.IAddMessageAlertCallback callback;

    ConversationServiceDispacher$23(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.IAddMessageAlertCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode) {
        // No translation takes place; the local callback sees exactly the saas code.
        callback.onResult(errCode);
    }
}
