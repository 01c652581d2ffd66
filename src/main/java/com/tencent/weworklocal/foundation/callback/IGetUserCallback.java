/*
 * One listener method delivers a user lookup's code and the user.
 */
package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.User;

/**
 * A single user.
 */
public interface IGetUserCallback {
    void onResult(int errorCode, User user);
}
