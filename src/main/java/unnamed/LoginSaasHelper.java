package unnamed;

import android.app.Activity;

/**
 * Starts the cloud (SaaS) account's sign-in; the callback (may be null) hears the outcome.
 */
public class LoginSaasHelper {
    private static final LoginSaasHelper sInstance = new LoginSaasHelper();

    private LoginSaasHelper() {
    }

    public static LoginSaasHelper getInstance() {
        return sInstance;
    }

    public void startLogin(Activity activity, int requestCode, LoginCallbacks.LoginResultCallback callback) {
        LoginCallbacks.getInstance().requestLogin(activity, requestCode, callback != null ? callback
                : (resultCode, errorCode, errorString, parm) -> Logger2.i("LoginSaasHelper", "startLogin", resultCode, errorCode, errorString));
    }
}
