package com.tencent.weworklocal.foundation.callback;

/**
 * Result of loading app details: one serialized app detail per entry.
 */
public interface GetAppDetailListCallback {
    void onResult(int errorCode, byte[][] appDetailList);
}
