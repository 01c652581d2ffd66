package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * A list of conversations answered by a query.
 */
public interface IConversationListCallback {
    void onResult(int errorCode, Conversation[] conversations);
}
