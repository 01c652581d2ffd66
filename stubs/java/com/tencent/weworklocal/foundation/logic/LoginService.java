// Stand-in for the native core's LoginService (outside code): password sign-in over the accounts
// of the data file (wwcore.Core.signIn); the result comes back on the main looper.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICommonLoginCallback;
import com.tencent.weworklocal.foundation.callback.IExchangeStCallback;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import wwcore.Core;

public class LoginService {

    /** The account is not listed, or the password is not its password. */
    public static final int ERR_LOGIN_REFUSED = 30;
    /** An empty account or password. */
    public static final int ERR_LOGIN_EMPTY = 31;

    /** Nobody is signed in: there is no login to exchange a ticket for. */
    public static final int ERR_NOT_LOGINED = 32;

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

    /**
     * Exchanges the sign-in for a fresh login ticket (st, a one-off text) of the signed-in user,
     * with the user's info (name). The callback gets 0, the keys and the info on the main looper;
     * ERR_NOT_LOGINED and null keys and info when nobody is signed in.
     */
    public void ExchangeSt(final IExchangeStCallback callback) {
        Core.ProfileState profile = Core.get().currentProfile();
        final int code;
        final WwLoginKeys.LoginKeys keys;
        final Common.UserInfo info;
        if (profile == null || !profile.isLogined()) {
            code = ERR_NOT_LOGINED;
            keys = null;
            info = null;
        } else {
            code = 0;
            keys = new WwLoginKeys.LoginKeys();
            keys.st = UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.UTF_8);
            info = new Common.UserInfo();
            info.name = profile.account.name.getBytes(StandardCharsets.UTF_8);
        }
        if (callback != null) {
            Core.get().postToMain(() -> callback.onResult(code, keys, info));
        }
    }
}
