package com.tencent.weworklocal.foundation.callback;

/**
 * Result code with a message text.
 */
public interface ICommonResultWithMessageCallback {
    void onResult(int errorCode, String message);
}
