package com.tencent.wework.foundation.callback;

/**
 * SaaS result code, 0 on success.
 */
public interface ICommonResultCallback {
    void onResult(int errorCode);
}
