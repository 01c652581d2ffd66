package com.tencent.wework.foundation.callback;

/**
 * SaaS result of uploading an image.
 */
public interface IUploadImageCallback {
    void onResult(int errorCode, String mediaId);
}
