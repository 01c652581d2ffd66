// Stand-in for the native core's verification codes (outside code): the server's SMS and mail codes.
// A code is issued to a listed account's mobile number or mail address, "sent" by writing it to the
// log (tag wwcore.VerifyCodes), and checked once within its validity.
package wwcore;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class VerifyCodes {

    private static final String TAG = "wwcore.VerifyCodes";

    public static final int OK = 0;
    /** No listed account has this mobile number or mail address. */
    public static final int ERR_UNKNOWN_TARGET = 1;
    /** No code was issued to the target, or it was already used. */
    public static final int ERR_NO_CODE = 2;
    public static final int ERR_WRONG_CODE = 3;
    public static final int ERR_EXPIRED = 4;

    /** How long an issued code can be used. */
    public static final long VALID_MILLIS = 10 * 60 * 1000L;
    private static final int DIGITS = 6;

    private static final SecureRandom sRandom = new SecureRandom();
    private static final Map<String, Issued> sIssued = new HashMap<>();

    static {
        Core.onReset(() -> {
            synchronized (VerifyCodes.class) {
                sIssued.clear();
            }
        });
    }

    private static final class Issued {
        final String code;
        final long expiresAt;

        Issued(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private VerifyCodes() {
    }

    /** Mobile numbers are compared by their digits without the +86 prefix; mail addresses ignore case. */
    static String key(String target) {
        if (target == null) {
            return "";
        }
        String t = target.trim();
        if (t.contains("@")) {
            return t.toLowerCase(Locale.ROOT);
        }
        String digits = t.replaceAll("[^0-9]", "");
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** The listed account the mobile number or mail address belongs to, or null. */
    public static CoreData.Account findAccount(String target) {
        String key = key(target);
        if (key.isEmpty()) {
            return null;
        }
        CoreData data = Core.get().data();
        for (CoreData.Account account : data.accounts) {
            if (key.equals(key(account.mobile))) {
                return account;
            }
        }
        for (CoreData.OrgUser user : data.org.users) {
            if (user.mail != null && key.equals(key(user.mail))) {
                return data.findAccount(user.acctid);
            }
        }
        return null;
    }

    /**
     * Issues a new code to the target (replacing an earlier one). listedOnly (sign-in by code):
     * ERR_UNKNOWN_TARGET when no account has the number or address; otherwise (binding a new one)
     * any well-formed number or address gets a code.
     */
    public static synchronized int send(String target, boolean listedOnly) {
        String key = key(target);
        if (!key.contains("@") && !key.matches("1[0-9]{10}")) {
            Log.i(TAG, "not a mobile number or mail address: " + target);
            return ERR_UNKNOWN_TARGET;
        }
        if (listedOnly && findAccount(target) == null) {
            Log.i(TAG, "no account for " + target + "; no code sent");
            return ERR_UNKNOWN_TARGET;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < DIGITS; i++) {
            code.append(sRandom.nextInt(10));
        }
        sIssued.put(key(target), new Issued(code.toString(), System.currentTimeMillis() + VALID_MILLIS));
        Log.i(TAG, "code for " + target + ": " + code);
        return OK;
    }

    /** Checks the code issued to the target; a matching code is used up. */
    public static synchronized int check(String target, String code) {
        String key = key(target);
        Issued issued = sIssued.get(key);
        if (issued == null) {
            return ERR_NO_CODE;
        }
        if (System.currentTimeMillis() > issued.expiresAt) {
            sIssued.remove(key);
            return ERR_EXPIRED;
        }
        if (code == null || !issued.code.equals(code.trim())) {
            return ERR_WRONG_CODE;
        }
        sIssued.remove(key);
        return OK;
    }

    /** Signs in the account the number or address belongs to (its code was checked); false if none. */
    public static boolean signInOwner(String target) {
        CoreData.Account account = findAccount(target);
        return account != null && Core.get().signIn(account.account, account.password) != null;
    }

    /**
     * Makes the number (its code was checked) the signed-in account's mobile number; false when
     * nobody is signed in or another account has the number.
     */
    public static boolean bindMobile(String target) {
        Core.ProfileState profile = Core.get().currentProfile();
        if (!mayBind(profile, target)) {
            return false;
        }
        profile.account.mobile = key(target);
        return true;
    }

    /**
     * Makes the address (its code was checked) the signed-in user's mail; false when nobody is
     * signed in or another account has the address.
     */
    public static boolean bindMail(String target) {
        Core.ProfileState profile = Core.get().currentProfile();
        CoreData.OrgUser user = mayBind(profile, target) ? Core.get().org().user(profile.account.vid) : null;
        if (user == null) {
            return false;
        }
        user.mail = key(target);
        return true;
    }

    /** Someone is signed in and no other account has the number or address. */
    private static boolean mayBind(Core.ProfileState profile, String target) {
        CoreData.Account owner = findAccount(target);
        return profile.isLogined() && (owner == null || owner == profile.account);
    }

    /** The code last sent to the target and not yet used, as the SMS or mail would show it; null if none. */
    public static synchronized String lastSent(String target) {
        Issued issued = sIssued.get(key(target));
        return issued == null ? null : issued.code;
    }
}
