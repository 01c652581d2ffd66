package com.tencent.wework.foundation.callback;

/**
 * SaaS result of cancelling a message reminder.
 */
public interface ICancelMessageAlertCallback {
    void onResult(int errorCode);
}
