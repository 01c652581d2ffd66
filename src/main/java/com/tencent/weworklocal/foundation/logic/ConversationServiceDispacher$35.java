/*
 * Turns a SaaS string result into a call on the local ISuccessCallback, which receives only the
 * error code.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;

class ConversationServiceDispacher$35 implements ICommonStringCallback {
    final ConversationServiceDispacher dispatcher;
    final ISuccessCallback callback;

    ConversationServiceDispacher$35(ConversationServiceDispacher dispatcher, ISuccessCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * strMsg is discarded, so nErrCode is the only outcome information that reaches
     * ISuccessCallback.
     */
    @Override
    public void onResult(int nErrCode, String strMsg) {
        this.callback.onResult(nErrCode);
    }
}
