/*
 * One listener method hands back a department search's code and its SearchDepartmentResult holder.
 */
package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.logic.search.SearchDepartmentResult;

/**
 * Departments found by a search.
 */
public interface ISearchDepartmentCallback {
    void onResult(int errorCode, SearchDepartmentResult result);
}
