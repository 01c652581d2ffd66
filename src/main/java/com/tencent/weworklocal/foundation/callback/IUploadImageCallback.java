package com.tencent.weworklocal.foundation.callback;

/**
 * Result of uploading an image: the media id (or url) on success.
 */
public interface IUploadImageCallback {
    void onResult(int errorCode, String mediaId);
}
