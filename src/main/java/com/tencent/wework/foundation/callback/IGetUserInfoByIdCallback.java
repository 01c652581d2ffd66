package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.User;

/**
 * SaaS user infos looked up by id (or refreshed).
 */
public interface IGetUserInfoByIdCallback {
    void onResult(int errorCode, User[] users);
}
