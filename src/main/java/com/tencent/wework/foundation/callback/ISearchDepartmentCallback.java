package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;

/**
 * SaaS departments found by a search.
 */
public interface ISearchDepartmentCallback {
    void onResult(int errorCode, SearchDepartmentResult result);
}
