package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

/**
 * The user's recent searches, latest first: the conversations and the messages opened from a
 * search.
 */
public interface IGetRecentSearchDatasCallback {
    void onResult(int errorCode, Conversation[] conversations, Message[] messages);
}
