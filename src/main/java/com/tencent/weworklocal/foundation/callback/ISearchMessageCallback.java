package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.logic.search.SearchMessageResult;

/**
 * Messages found by a search.
 */
public interface ISearchMessageCallback {
    void onResult(int errorCode, SearchMessageResult result);
}
