package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;

/**
 * Users found by a search.
 */
public interface ISearchUserCallback {
    void onResult(int errorCode, SearchUserResult result);
}
