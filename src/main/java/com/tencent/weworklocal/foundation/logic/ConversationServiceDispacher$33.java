/*
 * Adapts a SaaS-layer byte-array result for a conversation QR code to the local
 * GetConversationQRCodeCallback, passing on the error code and the raw bytes.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.weworklocal.foundation.callback.GetConversationQRCodeCallback;

class ConversationServiceDispacher$33 implements ICommonResultDataISBsCallback {
    final ConversationServiceDispacher dispatcher;
    final GetConversationQRCodeCallback callback;

    ConversationServiceDispacher$33(ConversationServiceDispacher dispatcher, GetConversationQRCodeCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * strMsg is dropped here because the local callback takes only the code and the data, so
     * callers of the QR-code request never see the SaaS error text.
     */
    @Override
    public void onResult(int nErrCode, String strMsg, byte[] data) {
        this.callback.onResult(nErrCode, data);
    }
}
