package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * SaaS result of decrypting a conversation message.
 */
public interface DecryptConvMessageCallback {
    void onResult(int errorCode, Message encryptMessage, Message originMessage);
}
