package unnamed;

/**
 * The verbose-log switch of the debug menu (logcat and detailed logs), kept in the preferences so
 * it lasts across starts, and the lowest level Logger2 writes.
 */
public class LogConfig {
    private static final String KEY_ENABLED = "debug_switch_verbose_log";
    private static final LogConfig sInstance = new LogConfig();

    private LogConfig() {
    }

    public static LogConfig getInstance() {
        return sInstance;
    }

    public boolean isEnabled() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_ENABLED, enabled);
    }

    /** The lowest android.util.Log priority that is logged. */
    public void setLevel(int level) {
        Logger2.sMinLevel = level;
    }
}
