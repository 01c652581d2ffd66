package unnamed;

import android.text.TextUtils;

import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.GrandLogin;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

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

    /** Whether the signed-in corp lets its users have external friends. */
    public static boolean isCorpAllowOutFriend() {
        return getCurrentCorpInfo().allowOutFriend;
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

        CorpInfo(long corpId) {
            this.corpId = corpId;
            ConfigFactory.Preferences prefs = ConfigFactory.getInstance().getPreferences();
            this.bOpenFace = prefs.getBoolean("corp_open_face_" + corpId, false);
            this.voiceInput = prefs.getBoolean("corp_voice_input_" + corpId, false);
            this.openContactsClosed = prefs.getBoolean("corp_open_contacts_closed_" + corpId, false);
            this.allowOutFriend = prefs.getBoolean("corp_allow_out_friend_" + corpId, true);
            this.hiddenChatType = prefs.getInt("corp_hidden_chat_type_" + corpId, 3);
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
