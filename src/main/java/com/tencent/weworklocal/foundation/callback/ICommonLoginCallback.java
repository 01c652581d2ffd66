package com.tencent.weworklocal.foundation.callback;

/**
 * Result of a login step: result, sub code, extra code and a tip text.
 */
public interface ICommonLoginCallback {
    void onLogin(int loginResult, int retCode, int loginStep, String tips);
}
