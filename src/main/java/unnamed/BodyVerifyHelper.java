package unnamed;

/**
 * Whether a mini program's subject (body) is verified before it opens; the debug menu turns the
 * check off. Kept in the preferences.
 */
public class BodyVerifyHelper {
    public static final BodyVerifyHelper INSTANCE = new BodyVerifyHelper();

    private static final String KEY_DISABLED = "debug_switch_body_verify_off";

    private BodyVerifyHelper() {
    }

    /** True when the check is turned off. */
    public boolean isEnabled() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_DISABLED, false);
    }

    public void setEnabled(boolean disabled) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_DISABLED, disabled);
    }
}
