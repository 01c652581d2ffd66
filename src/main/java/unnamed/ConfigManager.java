package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persisted account settings. The logout flag says the last session was ended by a
 * logout (not by a crash or an update): it is set by the logout and cleared by the next login.
 */
public class ConfigManager {
    private static final String SP_NAME = "account_config";
    private static final String KEY_LOGOUT_FLAG = "logout_flag";

    private static final ConfigManager sInstance = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return sInstance;
    }

    public void setLogoutFlag(boolean loggedOut) {
        prefs().edit().putBoolean(KEY_LOGOUT_FLAG, loggedOut).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
