package unnamed;

/**
 * The debug switches set from the debug settings page, kept in the device-wide preferences so
 * they last across starts. Every switch is off until turned on.
 */
public class DebugConfig {
    /** Lets every file be downloaded and forwarded whatever its file state. */
    public static final Switch downloadSwitch = new Switch("debug_switch_download");
    /** Shows the debug information of messages (long click copies it, the menu shows it). */
    public static final Switch debugInfoEnabled = new Switch("debug_switch_debug_info");

    private DebugConfig() {
    }

    /** One on/off debug switch. */
    public static class Switch {
        private final String key;

        Switch(String key) {
            this.key = key;
        }

        public Boolean get() {
            return ConfigFactory.getInstance().getPreferences().getBoolean(key, false);
        }

        public void set(boolean on) {
            ConfigFactory.getInstance().getPreferences().setBoolean(key, on);
        }
    }
}
