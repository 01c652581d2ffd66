/*
 * Reads and writes the app's device-wide flags in one private SharedPreferences file. Each
 * accessor fetches the preferences from the app context on every call. Each setter uses apply(),
 * so the value is visible in memory at once and reaches disk in the background. The static
 * root-check pair and the Preferences singleton, reached through getInstance().getPreferences(),
 * use the same file, so a key written through one is read through the other.
 */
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
        // A key that was never written reads as false.
        return prefs().getBoolean(KEY_ROOT_CHECKED, false);
    }

    static void setRootChecked(boolean checked) {
        prefs().edit().putBoolean(KEY_ROOT_CHECKED, checked).apply();
    }

    private static final ConfigFactory sInstance = new ConfigFactory();

    public static ConfigFactory getInstance() {
        return sInstance;
    }

    /** The device-wide settings, read and written by key. */
    public Preferences getPreferences() {
        return Preferences.INSTANCE;
    }

    /** Typed access to the "config_common" preferences. */
    public static class Preferences {
        static final Preferences INSTANCE = new Preferences();

        private Preferences() {
        }

        /**
         * Each getter returns defValue when the key is absent. Reading a key that was stored with
         * another type throws ClassCastException, as SharedPreferences does.
         */
        public boolean getBoolean(String key, boolean defValue) {
            return prefs().getBoolean(key, defValue);
        }

        public void setBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        public int getInt(String key, int defValue) {
            return prefs().getInt(key, defValue);
        }

        public void setInt(String key, int value) {
            prefs().edit().putInt(key, value).apply();
        }

        public String getString(String key, String defValue) {
            return prefs().getString(key, defValue);
        }

        public void setString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }
    }
}
