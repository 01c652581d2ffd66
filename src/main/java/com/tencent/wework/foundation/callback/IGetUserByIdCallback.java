package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

/**
 * SaaS users looked up by id.
 */
public interface IGetUserByIdCallback {
    void onResult(int errorCode, User[] users);
}
