/*
 * One listener method hands back a conversation search's code and its SearchConversationResult
 * holder.
 */
package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.logic.search.SearchConversationResult;

/**
 * Conversations found by a search.
 */
public interface ISearchConversationCallback {
    void onResult(int errorCode, SearchConversationResult result);
}
