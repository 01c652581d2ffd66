package com.tencent.weworklocal.foundation.callback;

/**
 * Result of asking the third-party encryption SDK for its verify info (serialized), null on failure.
 */
public interface GetSdkVerifyInfoCallback {
    void onResult(int errorCode, byte[] verifyInfo);
}
