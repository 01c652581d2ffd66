package com.tencent.weworklocal.foundation.callback;

/**
 * Result of uploading a file: the serialized upload answer.
 */
public interface IWWFileUploadCallback {
    void onResult(int errorCode, byte[] data);
}
