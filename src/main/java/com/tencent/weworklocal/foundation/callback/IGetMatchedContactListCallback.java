package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.User;

/**
 * The phone contacts matched to users: a code and the users (empty, not null, on error).
 */
public interface IGetMatchedContactListCallback {
    void onResult(int errorCode, User[] users);
}
