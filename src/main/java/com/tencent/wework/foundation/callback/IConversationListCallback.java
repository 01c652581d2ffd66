package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * SaaS conversations answered by a query.
 */
public interface IConversationListCallback {
    void onResult(int errorCode, Conversation[] conversations);
}
