/*
 * Runs after logout. It sets the logout flag, clears the session and sends account message 2. When
 * the stored context is an Activity, it finishes activities of that class, opens the login screen
 * and finishes that activity. In every case it then clears the temporary profile and sets privacy
 * agreement to false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.weworklocal.foundation.callback.ILogoutCallback;
import com.tencent.weworklocal.foundation.logic.Application;

final class LogoutCallback implements ILogoutCallback {
    final Context context;

    LogoutCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onLogout() {
        ConfigManager.getInstance().setLogoutFlag(true);
        SessionManager.getInstance().clear();
        AccountUtil.notifyAccountMsg(2, -1);

        // A non-Activity context skips all navigation, so no login screen is opened from here.
        if (this.context instanceof Activity) {
            WwActivityManager.getInstance().finishActivity(((Activity) this.context).getClass());
            ActivityNavigator.launchLogin(this.context, false, AppContext.isPad());
            if (this.context instanceof Activity) {
                ((Activity) this.context).finish();
            }
        }

        Application.getInstance().GetProfileManager().clearTemporaryProfile();
        PrivacyHelper.setAgreed(false);
        Log.d("AccountHelp", "doLogout callback");
    }
}
