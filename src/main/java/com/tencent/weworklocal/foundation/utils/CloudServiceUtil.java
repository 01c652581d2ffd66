package com.tencent.weworklocal.foundation.utils;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.Profile;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.LocalJNI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThreadUtil2;

/**
 * What the dispatchers ask about the cloud (SaaS) service: whether it is signed in, which vids
 * are SaaS ids, and the local copies of SaaS users the app has met. The SaaS layer counts as
 * signed in only when its current profile says so.
 */
public final class CloudServiceUtil {

    /** setVidType types. */
    public static final int VID_TYPE_LOCAL = 0;
    public static final int VID_TYPE_SAAS = 1;

    private static final Map<Long, Integer> sVidTypes = new HashMap<>();
    /** Local users built from SaaS users, by SaaS vid. */
    private static final Map<Long, User> sCloudUsers = new HashMap<>();

    private CloudServiceUtil() {
    }

    private static com.tencent.wework.foundation.logic.Profile saasProfile() {
        try {
            return com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile();
        } catch (Throwable th) {
            return null;
        }
    }

    /** Whether the SaaS layer has a signed-in profile. */
    public static boolean isCouldServiceOpenAndSaasHasLogin() {
        com.tencent.wework.foundation.logic.Profile profile = saasProfile();
        return profile != null && profile.isLogined();
    }

    /** The corp of the user signed in to the SaaS layer; 0 when there is none. */
    public static long getSaasCorpId() {
        if (!isCouldServiceOpenAndSaasHasLogin()) {
            return 0L;
        }
        com.tencent.wework.foundation.model.User loginUser = saasProfile().getServiceManager().GetDepartmentService().LoginUser();
        return loginUser == null ? 0L : loginUser.getInfo().corpid;
    }

    /** The corp of the local sign-in; 0 when there is none. */
    public static long getLocalCorpId() {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        return profile == null ? 0L : profile.getCorpId();
    }

    public static synchronized void setVidType(long vid, int type) {
        sVidTypes.put(vid, type);
    }

    /** A vid recorded as a SaaS id (by setVidType or by a SaaS user met locally). */
    public static synchronized boolean isSaasUserId(long vid) {
        Integer type = sVidTypes.get(vid);
        return type != null && type == VID_TYPE_SAAS;
    }

    /** Whether any of the users is not a local one: a SaaS-only user or one with a SaaS vid. */
    public static boolean hasExtUser(User[] users) {
        if (users == null) {
            return false;
        }
        for (User user : users) {
            if (user != null && (user.isOnlySaasUser() || isSaasUserId(user.getRemoteId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps a local copy of each SaaS user (its vid recorded as a SaaS id), then answers 0 on the
     * main looper.
     */
    public static void refreshCloudToLocalCache(List<com.tencent.wework.foundation.model.User> users,
            final ICommonResultCallback callback) {
        if (users != null) {
            for (com.tencent.wework.foundation.model.User saasUser : users) {
                if (saasUser == null) {
                    continue;
                }
                User local = new User(saasUser);
                synchronized (CloudServiceUtil.class) {
                    sCloudUsers.put(saasUser.getRemoteId(), local);
                }
            }
        }
        if (callback != null) {
            ThreadUtil2.runOnMainThread(() -> callback.onResult(0), 0L);
        }
    }

    /** The local copy kept for a SaaS vid, or null. */
    public static synchronized User getCachedLocalUser(long saasVid) {
        return sCloudUsers.get(saasVid);
    }

    /** The conversation's key (remote id and type), as the SaaS core takes it. */
    public static LocalJNI.ConversationKeyList conversationToKeyList(Conversation conversation) {
        LocalJNI.ConversationKeyList list = new LocalJNI.ConversationKeyList();
        if (conversation == null) {
            return list;
        }
        LocalJNI.ConversationKey key = new LocalJNI.ConversationKey();
        key.remoteId = conversation.getInfo().remoteId;
        key.type = conversation.getInfo().type;
        list.converationKeyList = new LocalJNI.ConversationKey[]{key};
        return list;
    }

    /** The name of the method that called the caller, for logs. */
    public static String getCurrentMethodName() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // [0] getStackTrace, [1] this method, [2] the caller.
        return stack.length > 2 ? stack[2].getMethodName() : "";
    }
}
