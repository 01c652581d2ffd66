package com.tencent.weworklocal.foundation.callback;

/**
 * A user's online status: the time it was last seen and the status code.
 */
public interface IFetchOnlineStatusCallback {
    void onResult(int errorCode, long lastActiveTime, int status);
}
