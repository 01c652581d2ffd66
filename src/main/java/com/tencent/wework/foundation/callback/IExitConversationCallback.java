package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of leaving a conversation.
 */
public interface IExitConversationCallback {
    void onResult(int errorCode, Conversation conversation, String errMsg);
}
