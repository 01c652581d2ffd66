package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchConversationResult;

/**
 * SaaS conversations found by a search.
 */
public interface ISearchConversationCallback {
    void onResult(int errorCode, SearchConversationResult result);
}
