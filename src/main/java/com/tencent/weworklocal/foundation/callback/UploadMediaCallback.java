package com.tencent.weworklocal.foundation.callback;

/**
 * Result of uploading an open-API media file: the media id.
 */
public interface UploadMediaCallback {
    void onResult(int errorCode, String mediaId);
}
