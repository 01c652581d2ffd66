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

    /** The account list shows each account's details. */
    public static final Switch showAccountDetail = new Switch("debug_switch_account_detail");
    /** Web pages get the VConsole debug panel injected. */
    public static final Switch h5VConsole = new Switch("debug_switch_h5_vconsole");
    /** Calls of privacy-guarded system APIs are logged. */
    public static final Switch privacyPermissionLog = new Switch("debug_switch_privacy_log");
    /** The file preview engine is set up at start. */
    public static final Switch initFilePreviewEngine = new Switch("debug_switch_preview_engine");
    /** The organisation is shown in unit mode. */
    public static final Switch unitMode = new Switch("debug_switch_unit_mode");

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
