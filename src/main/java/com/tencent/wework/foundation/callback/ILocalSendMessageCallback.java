package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * SaaS result of sending a message on behalf of the local layer.
 */
public interface ILocalSendMessageCallback {
    void onResult(int errorCode, Message message);
}
