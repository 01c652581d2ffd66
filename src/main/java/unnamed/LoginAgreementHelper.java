package unnamed;

/**
 * What follows the user's consent on the agreement screen.
 */
public class LoginAgreementHelper {
    private static final String TAG = "LoginAgreementHelper";

    private LoginAgreementHelper() {
    }

    /**
     * Called once the agreed flag is set: the login path that was waiting for the consent opens
     * (the agreement screen closes itself).
     */
    public static void onAgreed() {
        Logger2.i(TAG, "onAgreed, open login");
        ActivityNavigator.launchLogin(AppContext.context, false, AppContext.isPad());
    }
}
