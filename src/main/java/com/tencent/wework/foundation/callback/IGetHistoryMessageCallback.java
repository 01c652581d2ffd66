package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

/**
 * SaaS messages of a conversation, oldest first.
 */
public interface IGetHistoryMessageCallback {
    void onResult(int errorCode, Message[] messages);
}
