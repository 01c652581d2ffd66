package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;

/**
 * Several department paths, each root first.
 */
public interface IGetUserDepartmentsChainCallback {
    void onResult(int errorCode, Department[][] departmentPaths);
}
