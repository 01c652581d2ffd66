package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's device-wide settings, kept in the "config_common" preferences.
 */
public class ConfigFactory {
    static final String PREFS_NAME = "config_common";
    static final String KEY_ROOT_CHECKED = "key_root_checked";

    private ConfigFactory() {
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the user has already been warned that the device is rooted. */
    public static boolean isRootChecked() {
        return prefs().getBoolean(KEY_ROOT_CHECKED, false);
    }

    static void setRootChecked(boolean checked) {
        prefs().edit().putBoolean(KEY_ROOT_CHECKED, checked).apply();
    }
}
