package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of a conversation operation: the conversation as it is afterwards and an error text.
 */
public interface ICommonConversationOperateCallback {
    void onResult(int errorCode, Conversation conversation, String errMsg);
}
