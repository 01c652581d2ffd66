/*
 * Decides whether the logged-in user may start a chat with another user, and caches each verdict
 * per remote id for one minute. It also offers helpers for remarks, contact rows, job lookup and
 * language. A check stops early on a null user, on the user themselves or the vid, and when the
 * feature flag is off. Otherwise it asks the permission service whether an apply step is needed,
 * then branches on whether the target is in the hidden-user set. Only checkUsersHidden fills that
 * set, so a check run before any hidden-user query treats every user as visible. Both caches are
 * static and shared by every caller.
 */
package com.tencent.wework.contact.model;

import android.text.TextUtils;

import com.tencent.qmui.R;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.weworklocal.foundation.callback.ICheckUserHiddernCallback;
import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.CorpGroupService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.Contact;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ByteStringUtils;
import unnamed.DebugLog;
import unnamed.LongKeyMap;
import unnamed.ThreadUtil2;
import unnamed.AccountUtil;
import unnamed.LocaleUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.ColleagueRemarkCallback;
import unnamed.UserRemarkCallback;
import unnamed.UserRealRemarkCallback;
import unnamed.ChatPermissionOnSubscribe;
import unnamed.BuildUserFailedTask;
import unnamed.BuildUserByQrcodeCallback;
import unnamed.ContactInfo;
import unnamed.ContactInfoFetcher;
import unnamed.ConversationManager;
import unnamed.CorpAccountHelper;
import unnamed.ConversationDisplayInfo;
import rx.Observable;

public class ContactManager {

    /**
     * Latest verdict per remote id, with the time it was stored. cachePermission overwrites
     * entries and nothing here removes them. getCachedPermission simply ignores stale ones.
     */
    private static LongKeyMap<CachedPermission> permissionCache = new LongKeyMap<>();
    /**
     * Remote ids that a successful checkUsersHidden round reported as hidden. Ids are only ever
     * added, so once a user is recorded they stay hidden for as long as this class is loaded.
     */
    private static Set<Long> hiddenUserIds = new HashSet<>();

    /**
     * One cache entry: the verdict and the wall-clock milliseconds at which it was stored.
     */
    public static class CachedPermission {
        ContactManager.ChatPermissionCheckResult permissionResult;
        long updateTime;
    }

    /**
     * Built by joining two string resources with TextUtils.concat, so any styling spans on them
     * are kept.
     */
    public static final CharSequence WECHAT_TAG = TextUtils.concat(AppContext.getString(R.string.common_sbc_at),
            AppContext.getString(R.string.common_wechat));

    private ContactManager() {

    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches InstanceHolder, and
     * class loading guarantees it is created only once.
     */
    static class InstanceHolder {

        private static ContactManager instance = new ContactManager();
    }

    public static final ContactManager getInstance() {

        return InstanceHolder.instance;
    }

    /**
     * Returns the stored verdict only while it is younger than one minute, and null otherwise;
     * null also means nothing was ever stored. Example: stored at t=1,000,000 ms and read at
     * t=1,059,999 gives a duration of 59,999 < 60,000, so the verdict is returned. Read at
     * t=1,060,000, the result is null.
     */
    public static ContactManager.ChatPermissionCheckResult getCachedPermission(long remoteId) {

        ContactManager.CachedPermission cachedPermission = permissionCache.get(remoteId);
        if (cachedPermission == null) {
            return null;
        }

        long duration = System.currentTimeMillis() - cachedPermission.updateTime;
        // 缓存有效期1分钟
        final long CACHE_VALID_DURATION = 60 * 1000L;
        if (duration < CACHE_VALID_DURATION) {
            return cachedPermission.permissionResult;
        }
        return null;
    }

    /**
     * Replaces any earlier entry for the id and restarts its one-minute window. A null result is
     * stored as is, so a later read returns null just as for a miss.
     */
    public static void cachePermission(long remoteId, ChatPermissionCheckResult permissionResult) {

        ContactManager.CachedPermission cachedPermission = new ContactManager.CachedPermission();
        cachedPermission.permissionResult = permissionResult;
        cachedPermission.updateTime = System.currentTimeMillis();

        permissionCache.put(remoteId, cachedPermission);
    }

    /**
     * Wraps the success callback in ColleagueRemarkCallback. The string-callback overload further
     * down passes its callback straight through instead.
     */
    public static void updateColleagueRemark(User user, String firstName, String secondName, ISuccessCallback callback) {
        getContactService().updateColleagueRemarkItems(user, firstName, secondName, new ColleagueRemarkCallback(callback));
    }

    /**
     * Sends the remark as bytes through OperateContact with operation code 7. updateUserRealRemark
     * below is identical except for code 9 and its callback wrapper.
     */
    public static void updateUserRemark(User user, String remark, boolean publish, ISuccessCallback callback) {
        DebugLog.d("ContactManager", "updateUserRemark",
                "user id", ContactInfo.LogFormatter.describe(user), "text", remark);
        getContactService().OperateContact(7, StringUtil.toBytes(remark), user, publish, false,
                new UserRemarkCallback(callback));
    }

    public static void updateUserRealRemark(User user, String remark, boolean publish, ISuccessCallback callback) {
        DebugLog.d("ContactManager", "updateUserRealRemark",
                "user id", ContactInfo.LogFormatter.describe(user), "text", remark);
        getContactService().OperateContact(9, StringUtil.toBytes(remark), user, publish, false,
                new UserRealRemarkCallback(callback));
    }

    private static ContactService getContactService() {
        return ContactService.getService();
    }

    /** The users as the contact rows the chat checks take. */
    public static List<ContactItem> convertUsers(List<User> users) {
        // Every user becomes a TYPE_USER row, in input order. Unlike buildContactItems, no null
        // users are filtered out here.
        List<ContactItem> items = new ArrayList<>();
        for (User user : users) {
            items.add(new ContactItem(ContactItem.TYPE_USER, user, false));
        }
        return items;
    }

    /**
     * The overloads default skipApply, mustInM and alertTips to false. All of them end in
     * checkAndCache, so every result for a non-null user, Deny included, lands in the cache.
     */
    public static ChatPermissionCheckResult checkChatPermission(User user) {
        return checkChatPermission(user, false);
    }

    public static ChatPermissionCheckResult checkChatPermission(User user, boolean skipApply) {
        return checkChatPermission(user, skipApply, false);
    }

    public static ChatPermissionCheckResult checkChatPermission(User user, boolean skipApply, boolean mustInM) {
        return checkAndCache(user, HiddenInArchState.Unknown, skipApply, mustInM, false);
    }

    public static ChatPermissionCheckResult checkChatPermission(User user, boolean skipApply, boolean mustInM, boolean alertTips) {
        return checkAndCache(user, HiddenInArchState.Unknown, skipApply, mustInM, alertTips);
    }

    /**
     * Runs the synchronous check, then caches its result. A null user gets Deny and is not cached,
     * because it has no remote id.
     */
    private static ChatPermissionCheckResult checkAndCache(User user, HiddenInArchState hiddenInArch,
                                                           boolean skipApply, boolean mustInByM, boolean alertTips) {
        ChatPermissionCheckResult result = checkChatPermissionSync(user, HiddenInArchState.Unknown, skipApply, mustInByM, alertTips);
        if (user != null) {
            cachePermission(user.getRemoteId(), result);
        }
        return result;
    }

    /**
     * The order matters. A null user is denied, self and the vid chat directly, and a disabled
     * feature flag allows everyone. The apply requirement is tested before hidden status, so a
     * hidden user who needs an apply gets RequestChatApply unless skipApply is set.
     */
    private static ChatPermissionCheckResult checkChatPermissionSync(User user, HiddenInArchState hiddenInArch, boolean skipApply,
                                                                     boolean mustInByM, boolean alertTips) {
        if (user == null) {
            Logger2.i("ContactManager", "checkChatPermission user 为空，deny");
            return ChatPermissionCheckResult.Deny;
        }
        Logger2.d("ContactManager", "checkChatPermissionSync remoteId", user.getRemoteId());
        // 判断是否是自己
        if (user.getRemoteId() == AccountUtil.getLoginUser().getRemoteId() ||
                user.getRemoteId() == AccountUtil.getVid()) {
            Logger2.i("ContactManager", "checkChatPermission 是自己，DirectChat");
            return ChatPermissionCheckResult.DirectChat;
        }

        if (!AppContext.featureConfig.isChatPermissionEnabled()) {
            return ChatPermissionCheckResult.DirectChat;
        }

        // 判断是否需要申请
        if (skipApply == false && needChatApply(user)) {
            return ChatPermissionCheckResult.RequestChatApply;
        }

        boolean hiddenInArchive = false;
        switch (hiddenInArch) {
            case Hidden:
                hiddenInArchive = true;
                break;
            case Visible:
                hiddenInArchive = false;
                break;
            case Unknown:
                // Unknown falls back to the set filled by checkUsersHidden, keyed by the remote id
                // from the user's info.
                hiddenInArchive = (hiddenUserIds.contains(user.getInfo().remoteId));
                break;
            default:
                hiddenInArchive = false;
                break;
        }
        Logger2.i("ContactManager", "checkChatPermissionSync hiddenInArch", hiddenInArchive);
        // mustInByM set to true skips the hidden-user rules and uses the general check even for
        // hidden users.
        if (hiddenInArchive && mustInByM == false) {
            // 被隐藏的人员走隐藏人员逻辑：申请权限or直接发起or不可发起
            return checkByHiddenChatType(user, alertTips);
        }
        return checkByCanChat(user, alertTips);
    }

    /**
     * Boxes each id into the set; duplicates collapse.
     */
    private static Set<Long> toHashSet(long[] array) {
        Set<Long> ret = new HashSet<>();
        for (long it : array) {
            ret.add(it);
        }
        return ret;
    }

    /**
     * When the flag is off nobody counts as hidden: the callback hears every id at once.
     */
    public static void checkUsersHidden(long[] remoteIds, final ICheckUserHiddernCallback callback) {
        if (!AppContext.featureConfig.isHiddenUserCheckEnabled()) {
            callback.onResult(0, remoteIds);
            return;
        }

        // The requested ids are captured before the asynchronous call so the lambda can later
        // subtract the returned ids from them.
        final Set<Long> userIdSet = toHashSet(remoteIds);
        Application.getInstance().GetProfileManager().GetCurrentProfile().
                getServiceManager().GetDepartmentService().CheckUserHidden(remoteIds,
                (resultCode, userIds) ->
                        onCheckUsersHidden(userIdSet, callback, resultCode, userIds));
    }

    /**
     * The code treats the returned ids as visible. On result code 0, the requested ids minus the
     * returned ones are added to hiddenUserIds. Example: asking for {1,2,3} and getting back {1,3}
     * records 2 as hidden. On a nonzero code nothing is recorded, but the callback still runs with
     * the raw result.
     */
    private static void onCheckUsersHidden(Set userIdSet, final ICheckUserHiddernCallback callback, int resultCode, long[] ret) {
        if (resultCode == 0) {
            userIdSet.removeAll(toHashSet(ret));
            hiddenUserIds.addAll(userIdSet);
        }
        callback.onResult(resultCode, ret);
    }

    private static boolean needChatApply(User user) {
        return ConversationManager.getPermissionService().CheckUserNeedChatApply(user);
    }

    /**
     * Blocks the calling thread until ChatPermissionOnSubscribe emits. RxJava's first() throws if
     * the observable completes without a value. With alertTips set, RequestChatApply is turned
     * into NeedRealtimeCheck.
     */
    private static ChatPermissionCheckResult checkByCanChat(User user, boolean alertTips) {
        ChatPermissionCheckResult ret = observeChatPermission(user).toBlocking().first();

        if (alertTips && ret == ChatPermissionCheckResult.RequestChatApply) {
            return ChatPermissionCheckResult.NeedRealtimeCheck;
        }
        return ret;
    }

    private static Observable<ChatPermissionCheckResult> observeChatPermission(User user) {
        return Observable.create(new ChatPermissionOnSubscribe(user));
    }

    /**
     * Used for hidden users whose chat type is 2. An apply already approved in the profile
     * settings allows direct chat; otherwise an apply is required.
     */
    private static ChatPermissionCheckResult checkBySpecialRight(User user) {
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .isApprovedChatContact(user.getRemoteId())) {
            Logger2.i("ContactManager", "checkBySpecialRightCanApplyChat, 申请已通过，DirectChat");
            return ChatPermissionCheckResult.DirectChat;
        }
        Logger2.i("ContactManager", "checkBySpecialRightCanApplyChat, default return, RequestChatApply");
        return ChatPermissionCheckResult.RequestChatApply;
    }

    /**
     * Maps the user's hidden chat type. 1 denies, 2 goes through checkBySpecialRight, 3 runs the
     * normal check, and any other value denies. The corp-wide type is read only for the log line.
     */
    private static ChatPermissionCheckResult checkByHiddenChatType(User user, boolean alertTips) {
        final int userChatType = CorpAccountHelper.getHiddenChatType(user);
        final int oldChatType = CorpAccountHelper.getCurrentCorpInfo().hiddenChatType;
        Logger2.i("ContactManager", "checkByHiddenChatType hiddenChatType:",
                describeHiddenChatType(userChatType), ",old:", describeHiddenChatType(oldChatType));

        if (userChatType == 1) {
            return ChatPermissionCheckResult.Deny;
        } else if (userChatType == 3) {
            return checkByCanChat(user, alertTips);
        } else if (userChatType == 2) {
            return checkBySpecialRight(user);
        } else {
            Logger2.i("ContactManager", "checkByHiddenChatType，且 hiddenChatType 值为：" + userChatType + ", Deny");
            return ChatPermissionCheckResult.Deny;
        }
    }

    /**
     * Used for logging only; values outside 1 to 3 still show their number.
     */
    private static String describeHiddenChatType(int chatType) {
        switch (chatType) {
            case 1:
                return "CAN_NOT_CHAT(" + chatType + ")";
            case 2:
                return "CAN_APPLY_CHAT(" + chatType + ")";
            case 3:
                return "CAN_CHAT(" + chatType + ")";
            default:
                return "unknown(" + chatType + ")";
        }
    }

    public static boolean isWechatStranger(long remoteId) {
        return User.isWechatStranger(remoteId);
    }

    /**
     * A null user is never treated as a stranger.
     */
    public static boolean isWechatStrangerUser(User user) {
        return user != null ? isWechatStranger(user.getRemoteId()) : false;
    }

    /**
     * Returns false for a null user or when no profile exists, before CorpGroupService is touched.
     */
    public static boolean isCircleCorpFriend(User user) {
        if (user == null || !AccountUtil.isProfileExist()) {
            return false;
        }
        final boolean result = CorpGroupService.getService().IsExistInGroup(user);
        Logger.d("ContactManager", "isCircleCorpFriend()", user.getRemoteId(), result);
        return result;
    }

    /**
     * A null info reports failure on the main thread, but only when a callback is given. Otherwise
     * the xid's vid type is set to 1 before the fetch with scene 3. BuildUserByQrcodeCallback
     * receives both the info and the caller's callback.
     */
    public static void buildUser(Contact.WeixinInfoByQrcode info, IGetUserCallback callback) {
        if (info == null) {
            DebugLog.d("ContactManager", "buildUser null");
            if (callback != null) {
                ThreadUtil2.runOnMainThread(new BuildUserFailedTask(callback));
            }
            return;
        }
        DebugLog.d("ContactManager", "buildUser", info.xid);
        CloudServiceUtil.setVidType(info.xid, 1);
        BuildUserByQrcodeCallback cb = new BuildUserByQrcodeCallback(info, callback);
        ContactInfoFetcher.getUserByIdWithScene(info.xid, 3, 0L, cb);
    }

    /**
     * Skips null users and uses the literal row type 1, iterating through AppContext.asIterable.
     */
    public static List<ContactItem> buildContactItems(Collection<User> users) {
        List<ContactItem> list = new ArrayList<>();
        for (User user : AppContext.asIterable(users)) {
            if (user != null) {
                ContactItem contactItem = new ContactItem(1, user, false);
                list.add(contactItem);
            }
        }
        return list;
    }

    public static void updateColleagueRemark(User user, String firstName, String secondName, ICommonStringCallback callback) {
        getContactService().updateColleagueRemarkItems(user, firstName, secondName, callback);
    }

    /**
     * Tries the display-info cache first. On a miss it loads the member from the conversation and
     * searches again. It logs an error and returns null when both lookups fail.
     */
    public static ContactItem convMemberToContactItem(Conversation conversation, long remoteId) {
        ConversationDisplayInfo displayInfo = com.tencent.weworklocal.msg.api.IConversation.get().getUserAbstractFromCache(remoteId);
        if (displayInfo != null) {
            return new ContactItem(1, displayInfo.getUser(), false);
        }

        User[] uas = conversation.GetUserList(new long[]{remoteId});
        ConversationDisplayInfo ud = com.tencent.weworklocal.msg.api.IConversation.get().findByUser(uas[0], remoteId);
        if (ud != null)
            return new ContactItem(1, ud.getUser(), false);
        Logger2.e("ContactManager", "convMemberToContactItem ua is null", remoteId, conversation);
        return null;
    }

    /**
     * Returns an empty string when the user, its extras or the remark URL is null; otherwise
     * returns the URL-decoded remark URL.
     */
    public static String getRemarkUrl(WwUser.User user) {
        if (user != null && user.extras != null && user.extras.remarkUrl != null) {
            return StringUtil.decodeUrl(user.extras.remarkUrl);
        }
        return "";
    }

    /**
     * Returns the job of the first department entry whose partyid matches, and that job may itself
     * be null. Returns an empty string for a null user, missing info or list, or no match.
     */
    public static String getJobByPartyId(User user, long curPartyId) {
        if (user == null) {
            return "";
        }
        com.tencent.weworklocal.foundation.model.pb.WwUser.User info = user.getInfo();
        if (info == null || info.userDeptInfoList == null) {
            return "";
        }
        for (com.tencent.weworklocal.foundation.model.pb.WwUser.UserDepartmentInfo depInfo : info.userDeptInfoList) {
            if (depInfo.partyid == curPartyId) {
                return depInfo.job;
            }
        }
        return "";
    }

    /**
     * Result is 0 for default, 1 for English (any country: en, en_US), 2 for traditional Chinese.
     * An empty language falls back to the default locale.
     */
    public static int getLanguageType() {
        Locale locale = LocaleUtil.getCurrentLocale();
        if (locale == null) {
            return 0;
        }
        // Only an empty language is replaced. zh_TW has language zh, so it skips the English
        // branch and matches TRADITIONAL_CHINESE exactly. zh_HK returns 0, because Locale.equals
        // compares the country too.
        if (TextUtils.isEmpty(locale.getLanguage())) {
            locale = LocaleUtil.getDefaultLocale();
        }
        if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return 1;
        } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Returns false when no profile exists, so the service is asked only when a current profile is
     * present. The check uses the ContactService from the wework foundation package, not the one
     * getContactService returns.
     */
    public static boolean isCorpId(long remoteId) {
        if (!AccountUtil.isProfileExist()) {
            return false;
        }
        return com.tencent.wework.foundation.logic.ContactService.getService().IsCorpId(remoteId);
    }

    /**
     * Verdicts produced by the checks above. NeedRealtimeCheck comes only from checkByCanChat when
     * alertTips is set.
     */
    public enum ChatPermissionCheckResult {
        /**
         * 可以直接发起聊天
         */
        DirectChat,

        /**
         * 需要申请
         */
        RequestChatApply,

        /**
         * 拒绝
         */
        Deny,

        /**
         * 需要实时检查是否可以发起申请或者可以直接发起聊天
         */
        NeedRealtimeCheck;
    }

    /**
     * Hidden status as the caller knows it; Unknown means the hiddenUserIds set is consulted.
     */
    public enum HiddenInArchState {
        Unknown,
        Hidden,
        Visible,
    }
}
