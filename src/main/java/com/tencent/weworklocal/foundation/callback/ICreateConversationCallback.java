package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of creating (or changing the creation settings of) a conversation.
 */
public interface ICreateConversationCallback {
    void onResult(int errorCode, Conversation conversation);
}
