package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;

/**
 * The path from the root department down to a department, root first.
 */
public interface IGetParentDepartmentsChainCallback {
    void onResult(int errorCode, Department[] departments);
}
