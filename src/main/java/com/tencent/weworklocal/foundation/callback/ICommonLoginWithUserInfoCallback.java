package com.tencent.weworklocal.foundation.callback;

import com.tencent.weworklocal.foundation.model.pb.Common;

/**
 * Result of a login step that also returns the logged-in user's info.
 */
public interface ICommonLoginWithUserInfoCallback {
    void onLogin(int loginResult, int retCode, int loginStep, String tips, Common.UserInfo userInfo);
}
