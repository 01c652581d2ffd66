package com.tencent.weworklocal.foundation.callback;

/**
 * Result of downloading an open-API media file: the file content, or null on failure.
 */
public interface DownloadMediaCallback {
    void onResult(int errorCode, byte[] data);
}
