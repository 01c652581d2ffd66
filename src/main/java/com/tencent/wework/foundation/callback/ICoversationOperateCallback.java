package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of a conversation operation.
 */
public interface ICoversationOperateCallback {
    void onResult(int errorCode, Conversation conversation);
}
