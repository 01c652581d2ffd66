package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

/**
 * SaaS messages newer than a given one.
 */
public interface IGetNewerMessageCallback {
    void onResult(int errorCode, Conversation conversation, Message[] messages);
}
