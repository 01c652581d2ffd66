// Stand-in for the native core's LoginService (outside code): password sign-in over the accounts
// of the data file (wwcore.Core.signIn); the result comes back on the main looper.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICommonLoginCallback;

import wwcore.Core;

public class LoginService {

    /** The account is not listed, or the password is not its password. */
    public static final int ERR_LOGIN_REFUSED = 30;
    /** An empty account or password. */
    public static final int ERR_LOGIN_EMPTY = 31;

    /** The login step reported with the result: the sign-in is complete. */
    public static final int LOGIN_STEP_DONE = 1;

    LoginService() {
    }

    /**
     * Signs in a listed account with its password: the current profile becomes the account's
     * (logged in). Anything else is refused with an error code and the profile stays as it was.
     * The callback gets (code, code, step, tips): 0 and "" on success.
     */
    public void Login(String account, String password, final ICommonLoginCallback callback) {
        final int code;
        if (account == null || account.trim().isEmpty() || password == null || password.isEmpty()) {
            code = ERR_LOGIN_EMPTY;
        } else {
            code = Core.get().signIn(account.trim(), password) != null ? 0 : ERR_LOGIN_REFUSED;
        }
        final String tips = code == 0 ? "" : code == ERR_LOGIN_EMPTY ? "请输入账号和密码" : "账号或密码错误";
        if (callback != null) {
            Core.get().postToMain(() -> callback.onLogin(code, code, code == 0 ? LOGIN_STEP_DONE : 0, tips));
        }
    }
}
