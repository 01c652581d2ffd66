package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.login.saas.LoginSaasParm;
import com.zwfw.YueZhengYi.R;

/**
 * The SaaS (interconnect) login asked for before an action that needs it.
 */
public class LoginCallbacks {

    /** Hears the login's outcome: resultCode 0 when the SaaS account is signed in. */
    public interface LoginResultCallback {
        void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm);
    }

    private static final LoginCallbacks sInstance = new LoginCallbacks();

    private LoginCallbacks() {
    }

    public static LoginCallbacks getInstance() {
        return sInstance;
    }

    /** Whether the SaaS account is signed in. */
    public static boolean isLoggedIn() {
        return AccountUtil.isSaasEnabled();
    }

    /** As requestLogin, from any context (an activity's or not); callback may be null. */
    public void showLogin(android.content.Context context, int requestCode, LoginResultCallback callback) {
        requestLogin(context instanceof Activity ? (Activity) context : null, requestCode,
                callback != null ? callback : (resultCode, errorCode, errorString, parm) ->
                        Logger2.i("LoginCallbacks", "showLogin result", resultCode, errorCode));
    }

    /**
     * A signed-in SaaS account answers 0 at once. Otherwise the SaaS core's answer is passed on:
     * this build has no SaaS login screen, so the user is told the SaaS account is not signed in.
     */
    public void requestLogin(Activity activity, int requestCode, LoginResultCallback callback) {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (profile != null && profile.isLogined()) {
            callback.onResult(0, 0, null, new LoginSaasParm());
            return;
        }
        Logger2.w("LoginCallbacks", "requestLogin no SaaS login", activity, requestCode);
        String error = AppContext.getString(R.string.saas_login_not_signed_in);
        ToastUtil.showToast(error);
        callback.onResult(DepartmentService.ERR_NO_SAAS_LOGIN, DepartmentService.ERR_NO_SAAS_LOGIN, error, null);
    }
}
