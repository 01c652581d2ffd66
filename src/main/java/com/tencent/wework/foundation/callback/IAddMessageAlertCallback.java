package com.tencent.wework.foundation.callback;

/**
 * SaaS result of adding a message reminder.
 */
public interface IAddMessageAlertCallback {
    void onResult(int errorCode);
}
