package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of hiding a conversation.
 */
public interface IHideConversationCallback {
    void onResult(int errorCode, Conversation conversation);
}
