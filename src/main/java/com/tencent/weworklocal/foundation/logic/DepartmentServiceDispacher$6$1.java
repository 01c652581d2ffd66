package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * Runs once the SaaS search users have been copied to the local cache.
 */
class DepartmentServiceDispacher$6$1 implements ICommonResultCallback {
    final /* synthetic */ DepartmentServiceDispacher$6 this$1;
    final /* synthetic */ int val$errorCode;
    final /* synthetic */ SearchUserResult val$saasSearchUserResult;

    DepartmentServiceDispacher$6$1(DepartmentServiceDispacher$6 this$1, SearchUserResult searchUserResult, int errorCode) {
        this.this$1 = this$1;
        this.val$saasSearchUserResult = searchUserResult;
        this.val$errorCode = errorCode;
    }

    @Override
    public void onResult(int errCode) {
        this.this$1.val$callback.onResult(this.val$errorCode, ModelConverterUtil.convertToLocalSearchResult(this.val$saasSearchUserResult));
    }
}
