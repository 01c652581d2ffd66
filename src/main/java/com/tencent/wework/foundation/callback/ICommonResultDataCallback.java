package com.tencent.wework.foundation.callback;

/**
 * SaaS result code with serialized data.
 */
public interface ICommonResultDataCallback {
    void onResult(int errorCode, byte[] data);
}
