package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchDepartmentCallback;
import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;

/**
 * Hands a SaaS department search result to the local callback in the local model. A null
 * callback drops the result; a null result is passed on as null.
 */
class DepartmentServiceDispacher$8 implements ISearchDepartmentCallback {
    final DepartmentServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.ISearchDepartmentCallback departmentCallback;

    DepartmentServiceDispacher$8(DepartmentServiceDispacher dispacher,
            com.tencent.weworklocal.foundation.callback.ISearchDepartmentCallback departmentCallback) {
        this.dispacher = dispacher;
        this.departmentCallback = departmentCallback;
    }

    @Override
    public void onResult(int errorCode, SearchDepartmentResult result) {
        if (departmentCallback != null) {
            departmentCallback.onResult(errorCode, result == null ? null : result.toLocalSearchDepartmentResult());
        }
    }
}
