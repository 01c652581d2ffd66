package com.tencent.weworklocal.foundation.callback;

/**
 * Result of opening or closing a conversation.
 */
public interface SetConversationOpenCallback {
    void onResult(int errorCode, String errMsg);
}
