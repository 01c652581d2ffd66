package com.tencent.weworklocal.foundation.callback;

/**
 * Result of decrypting a file: on success the path of the decrypted copy, otherwise null.
 */
public interface DecryptFileCallback {
    void onResult(int errorCode, String decryptedPath);
}
