package com.tencent.weworklocal.foundation.callback;

/**
 * Result of adding a reminder to a message.
 */
public interface IAddMessageAlertCallback {
    void onResult(int errorCode);
}
