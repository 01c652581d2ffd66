package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Message;

/**
 * Result of decrypting a conversation message: the encrypted original and the decrypted message (null on failure).
 */
public interface DecryptConvMessageCallback {
    void onResult(int errorCode, Message encryptMessage, Message originMessage);
}
