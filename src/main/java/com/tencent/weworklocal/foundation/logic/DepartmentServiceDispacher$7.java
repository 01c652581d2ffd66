package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.logic.search.SearchUserResult;

/**
 * Hands a SaaS user search result to the local callback in the local model. A null callback drops
 * the result; a null result is passed on as null.
 */
class DepartmentServiceDispacher$7 implements ISearchUserCallback2 {
    final DepartmentServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userCallback;

    DepartmentServiceDispacher$7(DepartmentServiceDispacher dispacher,
            com.tencent.weworklocal.foundation.callback.ISearchUserCallback2 userCallback) {
        this.dispacher = dispacher;
        this.userCallback = userCallback;
    }

    @Override
    public void onResult(int errorCode, String errMsg, SearchUserResult result) {
        if (userCallback != null) {
            userCallback.onResult(errorCode, errMsg, result == null ? null : result.toLocalSearchUserResult());
        }
    }
}
