package com.tencent.wework.foundation.callback;

/**
 * SaaS result of opening or closing a conversation.
 */
public interface SetConversationOpenCallback {
    void onResult(int errorCode, String errMsg);
}
