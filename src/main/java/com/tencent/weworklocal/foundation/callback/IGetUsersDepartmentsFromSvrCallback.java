package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

/**
 * The departments of several users from the server: departments[i] belongs to users[i].
 */
public interface IGetUsersDepartmentsFromSvrCallback {
    void onResult(int errorCode, User[] users, Department[][] departments);
}
