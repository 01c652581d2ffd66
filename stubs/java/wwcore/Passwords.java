// Stand-in for the native core's password change (outside code): the signed-in account's password
// in the data the core read (kept in memory; the data file is not written).
package wwcore;

import android.util.Log;

public final class Passwords {

    private static final String TAG = "wwcore.Passwords";

    public static final int OK = 0;
    public static final int ERR_NOT_LOGGED_IN = 1;
    public static final int ERR_SAME_PASSWORD = 2;

    private Passwords() {
    }

    /** Sets the signed-in account's password; the next sign-in needs the new one. */
    public static synchronized int setPassword(String newPassword) {
        Core.ProfileState profile = Core.get().currentProfile();
        if (!profile.isLogined()) {
            return ERR_NOT_LOGGED_IN;
        }
        if (newPassword.equals(profile.account.password)) {
            return ERR_SAME_PASSWORD;
        }
        profile.account.password = newPassword;
        Log.i(TAG, "password set for " + profile.account.account);
        return OK;
    }
}
