/*
 * Relays a SaaS-layer result made of a code, a message and a byte array to the local callback of
 * the same interface name, passing all three values unchanged.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;

class ConversationServiceDispacher$34 implements ICommonResultDataISBsCallback {
    final ConversationServiceDispacher dispatcher;
    final com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback callback;

    ConversationServiceDispacher$34(ConversationServiceDispacher dispatcher, com.tencent.weworklocal.foundation.callback.ICommonResultDataISBsCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * The data array reference is handed over as it is, so the receiver works on the same bytes
     * the SaaS layer delivered.
     */
    @Override
    public void onResult(int nErrCode, String strMsg, byte[] data) {
        this.callback.onResult(nErrCode, strMsg, data);
    }
}
