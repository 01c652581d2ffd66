package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Message;

/**
 * Result of re-encrypting messages for another session: on success messages holds the transformed copies, otherwise null.
 */
public interface CryptMessageVctListCallback {
    void onResult(int errorCode, Message[] messages);
}
