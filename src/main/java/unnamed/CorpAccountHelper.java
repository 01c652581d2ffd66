package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.CorpGroupService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.GrandLogin;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the signed-in account's corp allows.
 */
public class CorpAccountHelper {

    private static final CorpAccountHelper sInstance = new CorpAccountHelper();

    private CorpAccountHelper() {
    }

    public static CorpAccountHelper getInstance() {
        return sInstance;
    }

    /**
     * The brief info of a corp this device knows: the signed-in corp (its name from the signed-in
     * user); null for any other corp.
     */
    public GrandLogin.CorpBriefInfo getBriefCorpInfo(long corpId) {
        if (corpId == 0L || corpId != CloudServiceUtil.getLocalCorpId()) {
            return null;
        }
        User loginUser = DepartmentService.getDepartmentService().LoginUser();
        if (loginUser == null) {
            return null;
        }
        GrandLogin.CorpBriefInfo info = new GrandLogin.CorpBriefInfo();
        info.corpFullName = loginUser.getCorpName();
        return info;
    }

    /**
     * The signed-in corp's short name: the core keeps one name per corp, the signed-in user's
     * corp name; "" when unknown.
     */
    public static String getCurrentCorpShortName() {
        return getDisplayCorpName(DepartmentService.getDepartmentService().LoginUser(), CloudServiceUtil.getLocalCorpId());
    }

    /** The user's corp short name as others see it (the corp name shown for the user); "" when unknown. */
    public static String getMaskedCorpShortName(User user) {
        if (user == null) {
            return "";
        }
        return getDisplayCorpName(user, user.getCorpId());
    }

    /** How the user, when hidden in the directory, may be chatted with: the hidden chat type of the user's corp. */
    public static int getHiddenChatType(User user) {
        return new CorpInfo(user.getCorpId()).hiddenChatType;
    }

    /** The signed-in corp's settings the app reads. */
    public static CorpInfo getCurrentCorpInfo() {
        return new CorpInfo(CloudServiceUtil.getLocalCorpId());
    }

    /** Whether the signed-in corp allows voice input (speech to text) in the chat. */
    public static boolean isVoiceInputSupported() {
        return getCurrentCorpInfo().voiceInput;
    }

    /** Whether the signed-in corp has closed its open (external) contacts. */
    public static boolean isOpenContactsClosed() {
        return getCurrentCorpInfo().openContactsClosed;
    }

    /** Whether the signed-in corp lets files of chats be saved to the phone. */
    public static boolean canSaveToLocal() {
        return getCurrentCorpInfo().saveToLocal;
    }

    /** Whether the signed-in corp lets files of chats be shared to WeChat. */
    public static boolean canShareToWechat() {
        return getCurrentCorpInfo().shareToWechat;
    }

    /** The signed-in corp's preview policy of mail attachments. */
    public static int getPreviewPolicy() {
        return getCurrentCorpInfo().previewPolicy;
    }

    /** Whether the signed-in corp keeps files sent from limited devices off the phone. */
    public static boolean isSenderDeviceLimitEnabled() {
        return getCurrentCorpInfo().senderDeviceLimit;
    }

    /** Whether the signed-in corp lets its users have external friends. */
    public static boolean isCorpAllowOutFriend() {
        return getCurrentCorpInfo().allowOutFriend;
    }

    /** The corp's top department (the first the org's top level shows). */
    private static long sTopDepartmentId;
    private static final DepartmentPathCache sDepartmentPathCache = new DepartmentPathCache();

    public static void setTopDepartmentId(long departmentId) {
        sTopDepartmentId = departmentId;
    }

    /** Whether the signed-in account belongs to a corp (the corp's own functions, its disk). */
    public static boolean isCorpAccount() {
        return CloudServiceUtil.getLocalCorpId() != 0L;
    }

    /** Whether the account is signed in to the SaaS layer too. */
    public static boolean isSaasLogin() {
        return AccountUtil.isSaasEnabled();
    }

    /** Whether the corp puts its watermark on the org's lists. */
    public static boolean isWaterMarkEnabled() {
        return AppContext.enableWatermark;
    }

    /** Whether the signed-in corp runs in mobile security mode. */
    public static boolean isMobileSecurityMode() {
        return getCurrentCorpInfo().mobileSecurityMode;
    }

    /** Whether the user is among the signed-in user's contacts (the contact service's list). */
    public static boolean isFriend(long vid) {
        return ContactService.getService().IsContactAdded(vid);
    }

    /** Whether the corp is the signed-in corp. */
    public static boolean isSelfCorp(long corpId) {
        return corpId != 0L && corpId == CloudServiceUtil.getLocalCorpId();
    }

    /** Whether the signed-in corp hides the departments' member counts. */
    public static boolean isHideDepartmentCount() {
        return getCurrentCorpInfo().hideDepartmentCount;
    }

    /** Whether the user belongs to another deployment of the corp (its main department is tagged so). */
    public static boolean isCrossDeployUser(User user) {
        return user != null && DepartmentService.getDepartmentService().IsNeedShowCrossDeployDepartmentTag(user.getInfo().mainDepartmentId);
    }

    /**
     * Stops opening the upstream/downstream corps folder when the corp has none: a toast says so
     * and true comes back.
     */
    public static boolean interceptGroupCorpEntry(FragmentActivity activity) {
        Department[] roots = CorpGroupService.getService().GetCachedGroupRootList();
        if (roots == null || roots.length == 0) {
            ToastUtil.showToast(AppContext.getString(com.zwfw.YueZhengYi.R.string.corp_account_no_group_corp));
            return true;
        }
        return false;
    }

    /**
     * The corp tag of a user's row (in the search for key): callback gets (true, the corp's name)
     * for a user of another corp, else (false, "").
     */
    public static void loadCorpTag(User user, String key, BiValueCallback callback) {
        boolean otherCorp = user != null && user.getCorpId() != 0L && user.getCorpId() != CloudServiceUtil.getLocalCorpId();
        callback.apply(otherCorp, otherCorp ? getMaskedCorpShortName(user) : "");
    }

    /** Reads the corp's settings anew (after a SaaS sign-in) and forgets the cached paths. */
    public void refreshCorpInfo() {
        AccountUtil.refreshDomain();
        sDepartmentPathCache.clear();
    }

    public static DepartmentPathCache getDepartmentPathCache() {
        return sDepartmentPathCache;
    }

    /**
     * The signed-in user's department paths (root first), by department: the picker reads a
     * page's depth from them. The first read fetches them; refresh fetches them anew.
     */
    public static class DepartmentPathCache {
        private final Map<Long, List<Department>> mPaths = new ConcurrentHashMap<>();
        private boolean mFetched;

        public Map<Long, List<Department>> getPathMap(boolean refresh) {
            User loginUser = DepartmentService.getDepartmentService().LoginUser();
            if ((refresh || !mFetched) && loginUser != null) {
                mFetched = true;
                DepartmentManager.getInstance().GetUserDeptsChainForDisplayOptimization(loginUser, (errorCode, paths) -> {
                    for (int i = 0; errorCode == 0 && paths != null && i < paths.length; i++) {
                        if (paths[i] != null && paths[i].length > 0) {
                            mPaths.put(paths[i][paths[i].length - 1].getRemoteId(), Arrays.asList(paths[i]));
                        }
                    }
                });
            }
            return new HashMap<>(mPaths);
        }

        void clear() {
            mPaths.clear();
            mFetched = false;
        }
    }

    /**
     * A corp's settings, kept on the device per corp: face check-in and voice input are off, open
     * contacts open and external friends allowed until set otherwise.
     */
    public static class CorpInfo {
        public final long corpId;
        /** The corp uses face verification (attendance faces). */
        public final boolean bOpenFace;
        public final boolean voiceInput;
        public final boolean openContactsClosed;
        public final boolean allowOutFriend;
        /** How users hidden in the corp's directory may be chatted with: 1 not at all, 2 after an apply, 3 freely. */
        public final int hiddenChatType;
        /** The corp hides its departments' member counts. */
        public final boolean hideDepartmentCount;
        /** A pick may hold up to 2000 rows (else 300). */
        public final boolean largeSelectLimit;
        /** The corp runs in mobile security mode. */
        public final boolean mobileSecurityMode;
        /** Files of chats may be saved to the phone. */
        public final boolean saveToLocal;
        /** Files of chats may be shared to WeChat. */
        public final boolean shareToWechat;
        /** How mail attachments may be previewed (0: freely). */
        public final int previewPolicy;
        /** Files sent from limited devices (sender device type bits 0x03) may not be downloaded on the phone. */
        public final boolean senderDeviceLimit;

        CorpInfo(long corpId) {
            this.corpId = corpId;
            ConfigFactory.Preferences prefs = ConfigFactory.getInstance().getPreferences();
            this.bOpenFace = prefs.getBoolean("corp_open_face_" + corpId, false);
            this.voiceInput = prefs.getBoolean("corp_voice_input_" + corpId, false);
            this.openContactsClosed = prefs.getBoolean("corp_open_contacts_closed_" + corpId, false);
            this.allowOutFriend = prefs.getBoolean("corp_allow_out_friend_" + corpId, true);
            this.hiddenChatType = prefs.getInt("corp_hidden_chat_type_" + corpId, 3);
            this.hideDepartmentCount = prefs.getBoolean("corp_hide_department_count_" + corpId, false);
            this.largeSelectLimit = prefs.getBoolean("corp_large_select_limit_" + corpId, false);
            this.mobileSecurityMode = prefs.getBoolean("corp_mobile_security_mode_" + corpId, false);
            this.saveToLocal = prefs.getBoolean("corp_save_to_local_" + corpId, true);
            this.shareToWechat = prefs.getBoolean("corp_share_to_wechat_" + corpId, true);
            this.previewPolicy = prefs.getInt("corp_preview_policy_" + corpId, 0);
            this.senderDeviceLimit = prefs.getBoolean("corp_sender_device_limit_" + corpId, false);
        }
    }

    /** The corp name shown for a user: the user's own corp name, else the corp's known name, else "". */
    public static String getDisplayCorpName(User user, long corpId) {
        if (user != null && user.getInfo() != null && user.getInfo().corpName != null && !TextUtils.isEmpty(user.getCorpName())) {
            return user.getCorpName();
        }
        GrandLogin.CorpBriefInfo info = getInstance().getBriefCorpInfo(corpId);
        return info == null ? "" : info.corpFullName;
    }

    /**
     * The corp restricts the read-receipt state of messages to those that ask for it: true for a
     * SaaS (unit) account, whose receipts the local corp does not track.
     */
    public static boolean isCorpRestricted() {
        return AppContext.isSaas;
    }

    /** Whether a message's notice flag (a notice message: no per-reader receipt) is set. */
    public static boolean isNoticeFlagSet(boolean noticeFlag) {
        return noticeFlag;
    }
}
