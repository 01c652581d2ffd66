package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.User;

/**
 * Users looked up by id.
 */
public interface IGetUserByIdCallback {
    void onResult(int errorCode, User[] users);
}
