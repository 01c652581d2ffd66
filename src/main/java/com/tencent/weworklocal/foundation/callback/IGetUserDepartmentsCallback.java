package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;

/**
 * The departments a user belongs to.
 */
public interface IGetUserDepartmentsCallback {
    void onResult(int errorCode, Department[] departments);
}
