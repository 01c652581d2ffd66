package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchUserResult;

/**
 * SaaS users found by a search.
 */
public interface ISearchUserCallback {
    void onResult(int errorCode, SearchUserResult result);
}
