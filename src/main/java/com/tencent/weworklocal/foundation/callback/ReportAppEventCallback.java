package com.tencent.weworklocal.foundation.callback;

/**
 * Result of reporting an app event.
 */
public interface ReportAppEventCallback {
    void onResult(int errorCode);
}
