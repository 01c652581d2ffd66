package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;

/**
 * Users found by a search, with a message text.
 */
public interface ISearchUserCallback2 {
    void onResult(int errorCode, String errMsg, SearchUserResult result);
}
