package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user has agreed to the software licence and privacy policy. The flag lives in the
 * preferences LoginAgreementActivity keeps it in: the agreement screen sets it, a logout clears
 * it, and the login path shows the agreement while it is not set.
 */
public class PrivacyHelper {
    private static final String TAG = "PrivacyHelper";

    private PrivacyHelper() {
    }

    public static boolean isAgreed() {
        return prefs().getBoolean(SharedPreferenceUtil.getAgreePrivacyKey(), false);
    }

    public static void setAgreed(boolean agreed) {
        prefs().edit().putBoolean(SharedPreferenceUtil.getAgreePrivacyKey(), agreed).apply();
        Logger2.i(TAG, "setAgreed: " + agreed);
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(SharedPreferenceUtil.getAgreedPrivacySpName(),
                Context.MODE_PRIVATE);
    }
}
