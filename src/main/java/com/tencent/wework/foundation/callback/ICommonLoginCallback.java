package com.tencent.wework.foundation.callback;

/**
 * SaaS result of a login step.
 */
public interface ICommonLoginCallback {
    void onLogin(int loginResult, int retCode, int loginStep, String tips);
}
