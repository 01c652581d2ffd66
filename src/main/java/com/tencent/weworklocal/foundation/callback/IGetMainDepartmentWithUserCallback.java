/*
 * Declares one listener method that delivers a lookup's code together with the found department.
 */
package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;

/**
 * A user's main department.
 */
public interface IGetMainDepartmentWithUserCallback {
    void onResult(int errorCode, Department department);
}
