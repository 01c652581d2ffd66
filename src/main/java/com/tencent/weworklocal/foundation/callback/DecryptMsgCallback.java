package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Message;

/**
 * Result of decrypting a message by session id: the decrypted message, or null on failure.
 */
public interface DecryptMsgCallback {
    void onResult(int errorCode, Message message);
}
