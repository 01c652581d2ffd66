package com.tencent.weworklocal.foundation.callback;

/**
 * Result code of an operation, 0 on success.
 */
public interface ISuccessCallback {
    void onResult(int errorCode);
}
