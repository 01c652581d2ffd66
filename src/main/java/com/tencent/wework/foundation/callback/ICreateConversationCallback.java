package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of creating a conversation.
 */
public interface ICreateConversationCallback {
    void onResult(int errorCode, Conversation conversation);
}
