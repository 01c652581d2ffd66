package com.tencent.wework.foundation.callback;

/**
 * SaaS result code, 0 on success.
 */
public interface ISuccessCallback {
    void onResult(int errorCode);
}
