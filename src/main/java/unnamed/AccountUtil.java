package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.Profile;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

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

    /** Whether the signed-in user created the corp. */
    public static boolean isCurrentUserEnterpriseCreator() {
        return DepartmentService.getDepartmentService().IsCorpCreator();
    }

    /** The signed-in user (the core's user of getVid()); null before sign-in. */
    public static User getLoginUser() {
        return DepartmentService.getDepartmentService().LoginUser();
    }

    /**
     * The signed-in user's profile info; null before sign-in. The core holds the signed-in user
     * on the device, so nothing is fetched (cacheOnly) and the listener has no update to hear.
     */
    public static ListStateHelper getProfile(Object listener, boolean cacheOnly) {
        User user = getLoginUser();
        return user == null ? null : new ListStateHelper(user);
    }

    /** Whether the row is the signed-in user. */
    public static boolean isSelf(ContactItem item) {
        return item != null && item.mType == 1 && item.mUser != null && item.mUser.getRemoteId() == getVid() && getVid() != 0L;
    }

    /** Whether the user belongs to the signed-in user's corp. */
    public static boolean isCurrentEnterpriseUser(User user) {
        return user != null && user.getCorpId() == getCorpId();
    }

    /** Whether the signed-in corp lets a pick hold up to 2000 rows (else 300). */
    public static boolean isLargeSelectLimit() {
        return CorpAccountHelper.getCurrentCorpInfo().largeSelectLimit;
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
        Logger2.log(Log.INFO, TAG, "initAppAccount vid: " + AppContext.vid + ", corpid: " + getCorpId());
    }

    /** Fetches the corp's domain settings anew. */
    public static void refreshDomain() {
        DomainsFetcher.fetch(new FetchDomainsCallback());
    }

    /** Syncs the signed-in profile's data (its conversations) with the core. */
    public static void syncProfile() {
        ConversationService.getService().Sync();
        Logger2.log(Log.INFO, TAG, "syncProfile vid: " + getVid());
    }

    /** Broadcast (inside the app) of notifyAccountMsg: the extras say what happened to the account. */
    public static final String ACTION_ACCOUNT_MSG = "com.tencent.wework.ACCOUNT_MSG";
    /** 2 logout, 8 corp dismissed, 9 user forbidden, 10 user deleted by the admin. */
    public static final String EXTRA_MSG_TYPE = "account_msg_type";
    public static final String EXTRA_MSG_ARG = "account_msg_arg";

    /** Tells the app's receivers that the account's state changed (type: see EXTRA_MSG_TYPE). */
    public static void notifyAccountMsg(int type, int arg) {
        Logger2.log(Log.INFO, TAG, "notifyAccountMsg type: " + type + ", arg: " + arg);
        Intent intent = new Intent(ACTION_ACCOUNT_MSG);
        intent.setPackage(AppContext.context.getPackageName());
        intent.putExtra(EXTRA_MSG_TYPE, type);
        intent.putExtra(EXTRA_MSG_ARG, arg);
        AppContext.context.sendBroadcast(intent);
    }

    /**
     * Signs the account out of the core. From an Activity the logout then opens the login and
     * closes the screen; from another context it only ends the session (LogoutCallback).
     */
    public static void logout(Context context) {
        Logger2.log(Log.INFO, TAG, "doLogout vid: " + getVid());
        Application.getInstance().GetProfileManager().GetGrandProfileService().Logout(new LogoutCallback(context));
    }

    /** Whether SaaS interop is on for this account: the SaaS layer has a signed-in profile. */
    public static boolean isSaasEnabled() {
        return CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin();
    }

    /** Whether the SaaS profile is signed in and its user (with corp) is loaded, so SaaS calls can be made. */
    public static boolean isSaasProfileReady() {
        return isSaasEnabled() && CloudServiceUtil.getSaasCorpId() != 0L;
    }
}
