package unnamed;

import android.app.Activity;

/**
 * Opens the login path from an activity; the work is ActivityNavigator.launchLogin's.
 */
public class LoginLauncher {

    private LoginLauncher() {
    }

    /**
     * clearStack starts login in a fresh task, closing the activities of the old session (after a
     * relogin prompt); with false the caller finishes itself, as the launcher does.
     */
    public static void startLogin(Activity activity, boolean clearStack) {
        ActivityNavigator.launchLogin(activity, clearStack, AppContext.isPad());
    }
}
