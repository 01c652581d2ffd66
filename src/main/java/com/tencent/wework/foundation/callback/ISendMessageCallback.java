package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * SaaS result of sending a message: the local id it was sent under and the message.
 */
public interface ISendMessageCallback {
    void onResult(int errorCode, long localId, Message message);
}
