/*
 * A single listener method returns a leave request's code, resulting conversation and error text.
 */
package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of leaving a conversation.
 */
public interface IExitConversationCallback {
    void onResult(int errorCode, Conversation conversation, String errMsg);
}
