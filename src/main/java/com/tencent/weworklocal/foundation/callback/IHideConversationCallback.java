package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of hiding a conversation from the list.
 */
public interface IHideConversationCallback {
    void onResult(int errorCode, Conversation conversation);
}
