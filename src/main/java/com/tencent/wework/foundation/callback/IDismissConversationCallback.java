package com.tencent.wework.foundation.callback;

/**
 * SaaS result of dismissing a group.
 */
public interface IDismissConversationCallback {
    void onResult(int errorCode);
}
