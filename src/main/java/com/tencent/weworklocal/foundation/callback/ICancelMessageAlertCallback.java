package com.tencent.weworklocal.foundation.callback;

/**
 * Result of cancelling a message reminder.
 */
public interface ICancelMessageAlertCallback {
    void onResult(int errorCode);
}
