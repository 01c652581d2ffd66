package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * Result of a conversation operation with the conversation as it is afterwards.
 */
public interface ICoversationOperateCallback {
    void onResult(int errorCode, Conversation conversation);
}
