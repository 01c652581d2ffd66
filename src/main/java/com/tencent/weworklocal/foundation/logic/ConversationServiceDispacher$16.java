/*
 * Adapts a saas success callback to the local ISuccessCallback by passing the error code through.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISuccessCallback;

class ConversationServiceDispacher$16 implements ISuccessCallback {

    final ConversationServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.ISuccessCallback callback;

    ConversationServiceDispacher$16(ConversationServiceDispacher dispacher,
                                    com.tencent.weworklocal.foundation.callback.ISuccessCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode) {
        // The code is passed on unchanged; no values are translated here.
        callback.onResult(errCode);
    }
}
