package unnamed;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.Profile;

/**
 * The signed-in account as the app sees it, read from the core's profile manager. Before sign-in
 * the current profile is the core's temporary one: no vid, no corp, not logged in.
 */
public final class AccountUtil {

    private static final String TAG = "AccountHelp";

    private AccountUtil() {
    }

    private static Profile currentProfile() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile();
    }

    /** Whether an account is signed in on this device (the account-wide "grand" login). */
    public static boolean isGrandLogin() {
        return Application.getInstance().GetProfileManager().GetGrandProfileService().isLogined();
    }

    /** Whether the current profile is signed in. */
    public static boolean isCurrentProfileLogin() {
        return currentProfile().isLogined();
    }

    /** Whether the current profile belongs to an account (not the temporary one). */
    public static boolean isProfileExist() {
        return currentProfile().getVid() != 0L;
    }

    /** The signed-in user's vid; 0 before sign-in. */
    public static long getVid() {
        return currentProfile().getVid();
    }

    /** Same as getVid. */
    public static long getCurrentVid() {
        return getVid();
    }

    /** The signed-in user's corp; 0 before sign-in. */
    public static long getCorpId() {
        return currentProfile().getCorpId();
    }

    /** The name the account signed in with; "" before sign-in. */
    public static String getAccountName() {
        return currentProfile().getAccountName();
    }

    /** Puts the signed-in account into the app's globals. */
    public static void initAppAccount() {
        AppContext.vid = getVid();
        Logger2.log(4, TAG, "initAppAccount vid: " + AppContext.vid + ", corpid: " + getCorpId());
    }

    /** Fetches the corp's domain settings anew. */
    public static void refreshDomain() {
        DomainsFetcher.fetch(new FetchDomainsCallback());
    }

    /** Syncs the signed-in profile's data (its conversations) with the core. */
    public static void syncProfile() {
        ConversationService.getService().Sync();
        Logger2.log(4, TAG, "syncProfile vid: " + getVid());
    }
}
