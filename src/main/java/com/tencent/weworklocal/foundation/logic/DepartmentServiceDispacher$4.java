/*
 * Adapts a SaaS user lookup answer to a local IGetUserByIdCallback, passing the error code through
 * and converting the users to the local model.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.IGetUserInfoByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * Answers a SaaS user refresh with the users converted to the local model.
 */
class DepartmentServiceDispacher$4 implements IGetUserInfoByIdCallback {
    final DepartmentServiceDispacher dispacher;
    final IGetUserByIdCallback callback;

    DepartmentServiceDispacher$4(DepartmentServiceDispacher dispacher, IGetUserByIdCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, com.tencent.wework.foundation.model.User[] users) {
        // A null user array stays null instead of being converted, so the caller gets the code
        // with no users.
        callback.onResult(errorCode, users == null ? null : ModelConverterUtil.convertToLocalModelUserList(users));
    }
}
