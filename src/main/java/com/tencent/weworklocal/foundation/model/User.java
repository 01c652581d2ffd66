package com.tencent.weworklocal.foundation.model;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.CorpGroupService;
import com.tencent.weworklocal.foundation.logic.Profile;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.tencent.weworklocal.foundation.observer.IUserObserver;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A user of the local foundation layer: the core's WwUser.User info, plus the SaaS user it is
 * paired with when the cloud service knows the same person (info.saasVid). A user built from a
 * SaaS user alone is "only SaaS": its info is the SaaS info converted, and its vid is a SaaS id.
 */
public class User {

    private WwUser.User mInfo;
    private com.tencent.wework.foundation.model.User mSaasUser;
    private final boolean mOnlySaas;
    /** The path of the user's unit in the group's unit tree (multi-unit mode); null until loaded. */
    private String mGroupUnitPath;
    /** The department path the search list shows for the user; null until loaded. */
    private CharSequence mMainDeptPathBySearch;

    public User(WwUser.User info) {
        mInfo = info == null ? new WwUser.User() : info;
        mOnlySaas = false;
    }

    /** A user known only to the SaaS layer; its vid is recorded as a SaaS id. */
    public User(com.tencent.wework.foundation.model.User saasUser) {
        mInfo = ModelConverterUtil.covertToLocalPbUser(saasUser == null ? null : saasUser.getInfo());
        mSaasUser = saasUser;
        mOnlySaas = true;
        if (saasUser != null) {
            mInfo.saasVid = saasUser.getRemoteId();
            CloudServiceUtil.setVidType(mInfo.remoteId, CloudServiceUtil.VID_TYPE_SAAS);
        }
    }

    /** The observers of each user, by vid: every User object of a vid stands for the one user. */
    private static final Map<Long, List<IUserObserver>> sObservers = new ConcurrentHashMap<>();

    /** Hears the changes of this user (of its vid). */
    public void AddObserver(IUserObserver observer) {
        List<IUserObserver> list = sObservers.computeIfAbsent(getRemoteId(), k -> new CopyOnWriteArrayList<>());
        if (observer != null && !list.contains(observer)) {
            list.add(observer);
        }
    }

    public void RemoveObserver(IUserObserver observer) {
        List<IUserObserver> list = sObservers.get(getRemoteId());
        if (list != null) {
            list.remove(observer);
        }
    }

    /** Tells the user's observers that its properties changed (the core calls it after an edit). */
    public static void notifyPropertyChanged(User user) {
        List<IUserObserver> list = sObservers.get(user.getRemoteId());
        if (list != null) {
            for (IUserObserver observer : list) {
                observer.onPropertyChanged(user);
            }
        }
    }

    public WwUser.User getInfo() {
        return mInfo;
    }

    public long getRemoteId() {
        return mInfo.remoteId;
    }

    public long getCorpId() {
        return mInfo.corpid;
    }

    public String getName() {
        return mInfo.name;
    }

    /** The English name; "" when the user has none. */
    public String getEnglishName() {
        return mInfo.englishName == null ? "" : mInfo.englishName;
    }

    /** The English name in English-name mode when the user has one, else the name, else the account id. */
    public String getDisplayName() {
        if (isEngNameMode() && !mInfo.englishName.isEmpty()) {
            return mInfo.englishName;
        }
        if (!mInfo.name.isEmpty()) {
            return mInfo.name;
        }
        return mInfo.acctid;
    }

    /** As getDisplayName(); with withEnglishName the English name follows the name in brackets when the user has both. */
    public String getDisplayName(boolean withEnglishName) {
        if (withEnglishName && !mInfo.name.isEmpty() && !getEnglishName().isEmpty()) {
            return mInfo.name + "(" + getEnglishName() + ")";
        }
        return getDisplayName();
    }

    public String getHeadUrl() {
        return mInfo.avatorUrl;
    }

    public String getMobilePhone() {
        return mInfo.mobile;
    }

    public String getCorpName() {
        return new String(mInfo.corpName, StandardCharsets.UTF_8);
    }

    public long getUserAttr() {
        return mInfo.attr;
    }

    /** Replaces the user's info (a null info is an empty one). */
    public void setInfo(WwUser.User info) {
        mInfo = info == null ? new WwUser.User() : info;
    }

    /** The text a search matched the user by; null when no search did. */
    public String mSearchedMatchedStr;

    /** The user's second attribute word. */
    public long getExtraAttr2() {
        return mInfo.extraAttr2;
    }

    /** The job with its department chain (setFullJobName); "" when none was set. */
    public String getFullJobName() {
        return mInfo.fullJobName;
    }

    /** The user's work type in a personal-mode corp; the core keeps none, so 0 (no type). */
    public int getPersonalWorkType() {
        return 0;
    }

    /** Whether the bit flag is set in the user's second attribute word. */
    public boolean hasExtraAttr2(int flag) {
        return (mInfo.extraAttr2 & flag) != 0;
    }

    public boolean isDeptHiden() {
        return mInfo.isDeptHidden;
    }

    /** info.attr bit: an app (robot) that posts into conversations through the conversation API. */
    public static final long ATTR_CONVERSATION_API = 1L << 20;
    /** info.attr bit: a user of another corp met in an external group, not an added contact. */
    public static final long ATTR_GROUP_CORP_FRIEND = 1L << 21;

    public boolean isConversationApi() {
        return (mInfo.attr & ATTR_CONVERSATION_API) != 0;
    }

    public boolean isGroupCorpFriend() {
        return (mInfo.attr & ATTR_GROUP_CORP_FRIEND) != 0;
    }

    /** A user of a corp in one of the corp groups (circle) the signed-in corp has joined. */
    public boolean isCircleCorpFriend() {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        return profile != null && CorpGroupService.getService().IsExistInGroup(this);
    }

    /** Names of circle-corp users show in English as all names do: in English-name mode. */
    public boolean isCircleCorpUserEngNameMode() {
        return isEngNameMode();
    }

    /** A WeChat user added as an outside contact: only the SaaS layer knows it, and it is of no corp. */
    public boolean isWeixinXidUser() {
        return isOnlySaasUser() && getCorpId() == 0L;
    }

    /** Whether the user of that id, as the chat knows it, is a WeChat user. */
    public static boolean isWeixinXidUser(long vid) {
        unnamed.ContactCache.ContactInfo info = unnamed.ConversationManager.getInstance().getContactById(vid);
        return info != null && info.getUser().isWeixinXidUser();
    }

    /** A WeChat user (a SaaS id) the chat does not know as a contact. */
    public static boolean isWechatStranger(long vid) {
        return CloudServiceUtil.isSaasUserId(vid) && unnamed.ConversationManager.getInstance().getContactById(vid) == null;
    }

    /** A user of another corp than the signed-in one. */
    public boolean isOutFriend() {
        return mInfo.corpid != 0L && mInfo.corpid != CloudServiceUtil.getLocalCorpId();
    }

    /**
     * The job set by setFullJobName (the department chain with the job), else the job the user
     * holds in the main department, else the user's job.
     */
    public String getMainJob() {
        if (!mInfo.fullJobName.isEmpty()) {
            return mInfo.fullJobName;
        }
        if (mInfo.userDeptInfoList != null) {
            for (WwUser.UserDepartmentInfo dept : mInfo.userDeptInfoList) {
                if (dept != null && dept.partyid == mInfo.mainDepartmentId && !dept.job.isEmpty()) {
                    return dept.job;
                }
            }
        }
        return mInfo.job;
    }

    public void setFullJobName(String fullJobName) {
        mInfo.fullJobName = fullJobName == null ? "" : fullJobName;
    }

    /** As setFullJobName; the reason only tells the log who reset it. */
    public void setFullJobName(String fullJobName, String reason) {
        setFullJobName(fullJobName);
    }

    /** The main department's path (root first, "/" separated), which the local search also matches. */
    public void setMainDeptPath(String path) {
        mInfo.fullPath = path == null ? "" : path;
    }

    /** The main department's path set by setMainDeptPath; "" until set. */
    public String getMainDeptPath() {
        return mInfo.fullPath;
    }

    public Common.GovUnitInfo getMainUnitInfo() {
        return mInfo.mainUnitInfo;
    }

    public CharSequence getMainUnitName() {
        Common.GovUnitInfo unit = mInfo.mainUnitInfo;
        return unit == null || unit.partyName == null ? "" : new String(unit.partyName, StandardCharsets.UTF_8);
    }

    public String getGroupUnitPath() {
        return mGroupUnitPath;
    }

    public void setGroupUnitPath(String path) {
        mGroupUnitPath = path;
    }

    public CharSequence getMainDeptPathBySearch() {
        return mMainDeptPathBySearch;
    }

    public void setMainDeptPathBySearch(CharSequence path) {
        mMainDeptPathBySearch = path;
    }

    /** The user's id in the cloud (SaaS) layer: a SaaS-only user's SaaS id, else info.saasVid (0: none). */
    public long getCloudVid() {
        if (mOnlySaas && mSaasUser != null) {
            return mSaasUser.getRemoteId();
        }
        return mInfo.saasVid;
    }

    /** A user of the corp the user is signed in to: a local user of this corp, a SaaS user of the SaaS login's corp. */
    public boolean isLoginSameCorp() {
        return mOnlySaas ? isSaasLoginUserSameCorp() : !isOutFriend();
    }

    public com.tencent.wework.foundation.model.User getSaasUser() {
        return mSaasUser;
    }

    public void setSaasUser(com.tencent.wework.foundation.model.User saasUser) {
        mSaasUser = saasUser;
    }

    /** Pairs the SaaS user found for info.saasVid with this user. */
    public void fillSaasUser(com.tencent.wework.foundation.model.User saasUser) {
        if (saasUser == null) {
            return;
        }
        mSaasUser = saasUser;
        mInfo.saasVid = saasUser.getRemoteId();
    }

    /**
     * Takes a newer copy of the paired SaaS user; a SaaS-only user also takes its info over (the
     * local vid is kept).
     */
    public void refreshSaasUser(com.tencent.wework.foundation.model.User saasUser) {
        if (saasUser == null) {
            return;
        }
        fillSaasUser(saasUser);
        if (mOnlySaas) {
            long remoteId = mInfo.remoteId;
            mInfo = ModelConverterUtil.covertToLocalPbUser(saasUser.getInfo());
            mInfo.remoteId = remoteId;
            mInfo.saasVid = saasUser.getRemoteId();
        }
    }

    public boolean isOnlySaasUser() {
        return mOnlySaas;
    }

    public boolean isLocalUser() {
        return !mOnlySaas;
    }

    /** A SaaS user of the same corp as the account signed in to the SaaS layer. */
    public boolean isSaasLoginUserSameCorp() {
        return mSaasUser != null && CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()
                && mSaasUser.getInfo().corpid == CloudServiceUtil.getSaasCorpId();
    }

    public String toStringVidName() {
        return "vid=" + mInfo.remoteId + " name=" + mInfo.name;
    }

    @Override
    public String toString() {
        return "User{" + toStringVidName() + (mOnlySaas ? " saas" : "") + "}";
    }

    /** Names show in English when the app runs in English. */
    public static boolean isEngNameMode() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    /** The paired SaaS users, null where a user has none. */
    public static com.tencent.wework.foundation.model.User[] getSaasUsers(User[] users) {
        if (users == null) {
            return new com.tencent.wework.foundation.model.User[0];
        }
        com.tencent.wework.foundation.model.User[] result = new com.tencent.wework.foundation.model.User[users.length];
        for (int i = 0; i < users.length; i++) {
            result[i] = users[i] == null ? null : users[i].getSaasUser();
        }
        return result;
    }

    public static User[] convertList2Array(List<User> users) {
        return users == null ? new User[0] : users.toArray(new User[0]);
    }

    /**
     * Debug: the user's info through the pb wire format and back, compared with the info; true
     * when every field came back the same.
     */
    public boolean ConvertPbUser() {
        WwUser.User info = getInfo();
        boolean same;
        try {
            byte[] bytes = com.google.protobuf.nano.MessageNano.toByteArray(info);
            same = com.google.protobuf.nano.MessageNano.messageNanoEquals(info, WwUser.User.parseFrom(bytes));
        } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
            same = false;
        }
        android.util.Log.i("User", "ConvertPbUser same: " + same);
        return same;
    }
}
