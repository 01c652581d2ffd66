package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

/**
 * The direct child departments and members of a department.
 */
public interface IGetChildDepartmentsAndUsersCallback {
    void onResult(int errorCode, Department[] departments, User[] users);
}
