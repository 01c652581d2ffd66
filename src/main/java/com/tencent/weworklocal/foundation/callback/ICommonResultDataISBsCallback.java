package com.tencent.weworklocal.foundation.callback;

/**
 * Result code, message and serialized data of a core call.
 */
public interface ICommonResultDataISBsCallback {
    void onResult(int errorCode, String errMsg, byte[] data);
}
