package com.tencent.wework.foundation.callback;

/**
 * SaaS result code, message and serialized data.
 */
public interface ICommonResultDataISBsCallback {
    void onResult(int errorCode, String errMsg, byte[] data);
}
