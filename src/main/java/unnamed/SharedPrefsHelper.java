package unnamed;

import android.content.Context;

/**
 * Small persisted flags of the app's UI, in one SharedPreferences file.
 */
public class SharedPrefsHelper {
    private static final String PREFS = "app_ui_flags";

    private SharedPrefsHelper() {
    }

    public static void putBoolean(String key, boolean value) {
        AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
