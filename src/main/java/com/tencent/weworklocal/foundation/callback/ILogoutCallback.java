package com.tencent.weworklocal.foundation.callback;

/**
 * Signals that the account has been logged out.
 */
public interface ILogoutCallback {
    void onLogout();
}
