package com.tencent.weworklocal.foundation.callback;

/**
 * Result of dismissing a group.
 */
public interface IDismissConversationCallback {
    void onResult(int errorCode);
}
