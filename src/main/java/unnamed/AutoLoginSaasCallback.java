/*
 * Login result callback that only writes the code and message to the info log; subCode and the
 * login parameters are ignored.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.login.saas.LoginSaasParm;

final class AutoLoginSaasCallback implements LoginCallbacks.LoginResultCallback {

    @Override
    public void onResult(int code, int subCode, String msg, LoginSaasParm loginSaasParm) {
        Logger.log(Log.INFO, "AccountHelp", "autoLoginSaasWithoutPhone, code: " + code + ", msg: " + msg);
    }
}
