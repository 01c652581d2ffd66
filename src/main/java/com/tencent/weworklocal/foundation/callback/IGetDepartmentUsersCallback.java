package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.User;

/**
 * The members of a department.
 */
public interface IGetDepartmentUsersCallback {
    void onResult(int errorCode, User[] users);
}
