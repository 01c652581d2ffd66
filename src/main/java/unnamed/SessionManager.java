package unnamed;

/**
 * The app's side of the signed-in session: the account's vid the app's globals hold
 * (AccountUtil.initAppAccount puts it there). A logout clears it.
 */
public class SessionManager {
    private static final String TAG = "SessionManager";

    private static final SessionManager sInstance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return sInstance;
    }

    public void clear() {
        Logger2.i(TAG, "clear session of vid " + AppContext.vid);
        AppContext.vid = 0L;
    }
}
