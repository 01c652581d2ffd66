package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchMessageResult;

/**
 * SaaS messages found by a search.
 */
public interface ISearchMessageCallback {
    void onResult(int errorCode, SearchMessageResult result);
}
