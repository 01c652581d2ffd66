package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;

/**
 * A list of departments (children, a path, the units; the call defines it).
 */
public interface IGetChildDepartmentsCallback {
    void onResult(int errorCode, Department[] departments);
}
