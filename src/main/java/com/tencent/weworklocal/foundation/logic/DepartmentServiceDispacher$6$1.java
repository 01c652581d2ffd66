/*
 * Finishes an external contact search once CloudServiceUtil.refreshCloudToLocalCache reports back:
 * owner.callback receives the saved saas search error code and the result converted by
 * ModelConverterUtil.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

class DepartmentServiceDispacher$6$1 implements ICommonResultCallback {
    final DepartmentServiceDispacher$6 owner;
    final int errorCode;
    final SearchUserResult saasSearchUserResult;

    DepartmentServiceDispacher$6$1(DepartmentServiceDispacher$6 owner, SearchUserResult saasSearchUserResult, int errorCode) {
        this.owner = owner;
        this.saasSearchUserResult = saasSearchUserResult;
        this.errorCode = errorCode;
    }

    @Override
    public void onResult(int errCode) {
        // errCode from the cache refresh is ignored; the error code saved from the search is the
        // one reported.
        this.owner.callback.onResult(this.errorCode, ModelConverterUtil.convertToLocalSearchResult(this.saasSearchUserResult));
    }
}
