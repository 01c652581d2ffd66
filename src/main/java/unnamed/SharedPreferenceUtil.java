package unnamed;

/**
 * Names of the app's SharedPreferences files and keys that several classes share.
 */
public class SharedPreferenceUtil {
    /** The file that keeps the user's consent to the software licence and privacy policy. */
    static final String AGREED_PRIVACY_SP_NAME = "login_agreement";
    static final String AGREE_PRIVACY_KEY = "has_agree_agreement";

    private SharedPreferenceUtil() {
    }

    public static String getAgreedPrivacySpName() {
        return AGREED_PRIVACY_SP_NAME;
    }

    public static String getAgreePrivacyKey() {
        return AGREE_PRIVACY_KEY;
    }
}
