package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of pinning a conversation.
 */
public interface ISetConversationTopCallback {
    void onResult(int errorCode, Conversation conversation);
}
