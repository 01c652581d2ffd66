package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS result of renaming a conversation.
 */
public interface IModifyConversationNameCallback {
    void onResult(int errorCode, Conversation conversation, String errMsg);
}
