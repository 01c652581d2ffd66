package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of a conversation operation.
 */
public interface ICommonConversationOperateCallback {
    void onResult(int errorCode, Conversation conversation, String errMsg);
}
