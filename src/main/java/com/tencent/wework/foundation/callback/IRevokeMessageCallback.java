package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * SaaS result of revoking a message.
 */
public interface IRevokeMessageCallback {
    void onResult(int errorCode, Message message);
}
