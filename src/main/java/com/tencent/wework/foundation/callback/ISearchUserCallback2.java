package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchUserResult;

/**
 * SaaS users found by a search, with a message text.
 */
public interface ISearchUserCallback2 {
    void onResult(int errorCode, String errMsg, SearchUserResult result);
}
