/*
 * Routes department and user calls either to the local DepartmentService through super or to the
 * saas DepartmentService from getSaasService. Many methods choose by
 * CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin, and the real-name methods choose by
 * RealNameUtil instead. Calls for saas-only users or saas ids are answered with -1234 and reach
 * neither service. The user lookups run locally first, and wrapper callbacks use
 * getSaasLoadUserIds to find the requested ids the local answer lacked; addSaasUser2Map and
 * getSortedUser merge saas users into that map and order them by request.
 */
package com.tencent.weworklocal.foundation.logic;

import androidx.annotation.NonNull;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback;
import com.tencent.weworklocal.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.weworklocal.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.callback.IGetUsersDepartmentsFromSvrCallback;
import com.tencent.weworklocal.foundation.callback.ISearchDepartmentCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback2;
import com.tencent.weworklocal.foundation.callback.IUploadImageCallback;
import com.tencent.weworklocal.foundation.common.Check;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;
import com.tencent.weworklocal.foundation.utils.RealNameUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Logger2;

public class DepartmentServiceDispacher extends DepartmentService {
    private static final String TAG = "DepartmentServiceDispacher";

    protected DepartmentServiceDispacher(long nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Any Throwable along the profile and service-manager chain yields null instead of
     * propagating.
     */
    public static com.tencent.wework.foundation.logic.DepartmentService getSaasService() {
        try {
            return com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        } catch (Throwable th) {
            return null;
        }
    }

    private boolean realNameUseSaasService() {
        return RealNameUtil.INSTANCE.useSaasRealName();
    }

    @Override
    public void GetUserByIdWithScene(long[] userIds, int scene, long rowidinsession, String convid, IGetUserByIdCallback callback, boolean flag) {
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            Check.ensureInMainThread();
            // Null or empty ids give error -1 and null users at once, with no lookup; only the
            // cloud path enforces the main thread.
            if (userIds == null || userIds.length == 0) {
                callback.onResult(-1, null);
                return;
            } else {
                super.GetUserByIdWithScene(userIds, scene, rowidinsession, convid, new DepartmentServiceDispacher$1(this, userIds, scene, rowidinsession, convid, callback), flag);
                return;
            }
        }
        super.GetUserByIdWithScene(userIds, scene, rowidinsession, convid, callback, flag);
    }

    @Override
    public void GetUserByIdWithScene(long[] moreUserids, int scene, long rowidinsession, String convid, IGetUserByIdCallback callback) {
        GetUserByIdWithScene(moreUserids, scene, rowidinsession, convid, callback, false);
    }

    @Override
    public void GetUserByIdWithScene(long[] userIds, int scene, long chatid, long chatmsgid, IGetUserByIdCallback callback) {
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            Check.ensureInMainThread();
            if (userIds == null || userIds.length == 0) {
                callback.onResult(-1, null);
                return;
            } else {
                super.GetUserByIdWithScene(userIds, scene, chatid, chatmsgid, new DepartmentServiceDispacher$2(this, userIds, scene, chatid, chatmsgid, callback));
                return;
            }
        }
        super.GetUserByIdWithScene(userIds, scene, chatid, chatmsgid, callback);
    }

    @Override
    public void GetUserByIdWithConversation(long[] moreUserids, int scene, long chatid, IGetUserByIdCallback callback) {
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            Check.ensureInMainThread();
            if (moreUserids == null || moreUserids.length == 0) {
                callback.onResult(-1, null);
                return;
            } else {
                super.GetUserByIdWithConversation(moreUserids, scene, chatid, new DepartmentServiceDispacher$3(this, moreUserids, scene, chatid, callback));
                return;
            }
        }
        super.GetUserByIdWithConversation(moreUserids, scene, chatid, callback);
    }

    /**
     * Puts every non-null user whose corp id equals Application.getInstance().getCorpId() into
     * map, keyed by remote id, then returns the requested ids not in map, in request order.
     * Example: same-corp users 10 and 20 with userIds {10, 20, 30} leave map {10, 20} and return
     * {30}. Users from another corp stay out of map, so their ids count as missing.
     */
    final long[] getSaasLoadUserIds(Map<Long, User> map, User[] users, long[] userIds) {
        int i;
        for (User user : users) {
            if (!(user == null || user.getCorpId() != Application.getInstance().getCorpId())) {
                map.put(Long.valueOf(user.getRemoteId()), user);
            }
        }
        List arrayList = new ArrayList();
        for (long userId : userIds) {
            if (!map.containsKey(Long.valueOf(userId))) {
                arrayList.add(Long.valueOf(userId));
            }
        }
        // null, not an empty array, means nothing is left to load; DepartmentServiceDispacher$1
        // checks for both.
        if (arrayList.isEmpty()) {
            return null;
        }
        long[] missingIds = new long[arrayList.size()];
        for (i = 0; i < arrayList.size(); i++) {
            missingIds[i] = ((Long) arrayList.get(i)).longValue();
        }
        return missingIds;
    }

    /**
     * Each converted user is keyed by the remote id of its saas user, so it overwrites any entry
     * with the same id.
     */
    final void addSaasUser2Map(Map<Long, User> map, com.tencent.wework.foundation.model.User[] users) {
        for (User user : ModelConverterUtil.convertToLocalModelUserList(users)) {
            map.put(Long.valueOf(user.getSaasUser().getRemoteId()), user);
        }
    }

    /**
     * Gives one slot per requested id in request order, and ids absent from map leave null slots;
     * for example, userIds {30, 10} with map {10: a} gives {null, a}.
     */
    final User[] getSortedUser(Map<Long, User> map, @NonNull long[] userIds) {
        User[] users = new User[userIds.length];
        int i = 0;
        for (long userId : userIds) {
            users[i] = map.get(Long.valueOf(userId));
            i++;
        }
        return users;
    }

    @Override
    public void nativeRefreshUserByIdWithScene(long[] moreUserids, User[] users, int scene, long chatid, String convid, IGetUserByIdCallback callback) {
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            Check.ensureInMainThread();
            if (CloudServiceUtil.hasExtUser(users)) {
                Logger2.d(TAG, "CloudServiceUtil.hasExtUser", CloudServiceUtil.getCurrentMethodName());
                getSaasService().nativeRefreshUserByIdWithScene(moreUserids, ModelConverterUtil.convertToSaasModelUserList(users), scene, chatid, convid, new DepartmentServiceDispacher$4(this, callback));
                return;
            } else {
                super.nativeRefreshUserByIdWithScene(moreUserids, users, scene, chatid, convid, callback);
                return;
            }
        }
        super.nativeRefreshUserByIdWithScene(moreUserids, users, scene, chatid, convid, callback);
    }

    @Override
    public void refreshLocalAndSaasUserByIdWithScene(long moreUserids, User user, int scene, long chatid, String convid, IGetUserCallback callback) {
        Check.ensureInMainThread();
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            super.refreshLocalAndSaasUserByIdWithScene(moreUserids, user, scene, chatid, convid, new DepartmentServiceDispacher$5(this, user.getSaasUser(), scene, chatid, convid, callback));
        } else {
            super.refreshLocalAndSaasUserByIdWithScene(moreUserids, user, scene, chatid, convid, callback);
        }
    }

    @Override
    public void FetchOnlineStatus(long userid, IFetchOnlineStatusCallback callback) {
        Check.ensureInMainThread();
        if (CloudServiceUtil.isSaasUserId(userid)) {
            Logger2.d(TAG, "user.isOnlySaasUser()", CloudServiceUtil.getCurrentMethodName());
            callback.onResult(-1234, 0L, 0);
            return;
        }
        super.FetchOnlineStatus(userid, callback);
    }

    @Override
    public void UpdateDeviceToken(String token) {
        super.UpdateDeviceToken(token);
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            getSaasService().UpdateDeviceToken(token);
        }
    }

    @Override
    public User LoginUser() {
        User local = super.LoginUser();
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            local.refreshSaasUser(getSaasService().LoginUser());
        }
        return local;
    }

    @Override
    public void SearchExternalContacts(String word, boolean sharedCampsOnly, ISearchUserCallback callback) {
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            getSaasService().SearchExternalContacts(word, sharedCampsOnly, new DepartmentServiceDispacher$6(this, callback));
        } else {
            super.SearchExternalContacts(word, sharedCampsOnly, callback);
        }
    }

    @Override
    public void GetUsersDepartmentsFromSvr(List<User> list, IGetUsersDepartmentsFromSvrCallback callback) {
        if (CloudServiceUtil.hasExtUser(list.toArray(new User[0]))) {
            Logger2.d(TAG, "GetUsersDepartmentsFromSvr do nothing");
            callback.onResult(-1234, null, (Department[][]) null);
            return;
        }
        super.GetUsersDepartmentsFromSvr(list, callback);
    }

    @Override
    public boolean IsUserHiddenInArch(User user) {
        if (user.isOnlySaasUser()) {
            return getSaasService().IsUserHiddenInArch(user.getSaasUser());
        }
        return super.IsUserHiddenInArch(user);
    }

    @Override
    public void InsertOrUpdateUserToDB(User user) {
        if (user != null) {
            if (user.isOnlySaasUser()) {
                Logger2.d(TAG, "InsertOrUpdateUserToDB do nothing");
            } else {
                super.InsertOrUpdateUserToDB(user);
            }
        }
    }

    @Override
    public void CheckUserRealName(String idCardNum, String userName, String phoneNum, String snsId, ICommonResultCallback callback) {
        if (realNameUseSaasService()) {
            getSaasService().CheckUserRealName(idCardNum, userName, phoneNum, snsId, callback::onResult);
        } else {
            super.CheckUserRealName(idCardNum, userName, phoneNum, snsId, callback);
        }
    }

    @Override
    public void GetIDCardInfo(final IGetIDCardInfoCallback callback) {
        if (realNameUseSaasService()) {
            // The saas ID card info is converted to the local model before callback sees it;
            // errCode passes through.
            getSaasService().GetIDCardInfo((errCode, idCardInfo) -> callback.onResult(errCode, ModelConverterUtil.convertToLocalIDCardInfo(idCardInfo)));
        } else {
            super.GetIDCardInfo(callback);
        }
    }

    @Override
    public void RevokeIDCardInfo(ICommonResultCallback callback) {
        if (realNameUseSaasService()) {
            getSaasService().RevokeIDCardInfo(callback::onResult);
        } else {
            super.RevokeIDCardInfo(callback);
        }
    }

    @Override
    public void GetMediaImage(String idCardMeiaId, ICommonResultDataCallback callback) {
        if (realNameUseSaasService()) {
            getSaasService().GetMediaImage(idCardMeiaId, callback::onResult);
        } else {
            super.GetMediaImage(idCardMeiaId, callback);
        }
    }

    @Override
    public void UploadIdCardImage(String idCardImgPath, IUploadImageCallback callback) {
        if (realNameUseSaasService()) {
            getSaasService().UploadIdCardImage(idCardImgPath, callback::onResult);
        } else {
            super.UploadIdCardImage(idCardImgPath, callback);
        }
    }

    @Override
    public void CheckDownloadUserDepartmentInfo(long uid, IIntCallback callback) {
        if (CloudServiceUtil.isSaasUserId(uid)) {
            Logger2.d(TAG, "user.isOnlySaasUser()", CloudServiceUtil.getCurrentMethodName());
            callback.onCallback(-1234);
            return;
        }
        super.CheckDownloadUserDepartmentInfo(uid, code -> callback.onCallback(code));
    }

    @Override
    public void SearchUserAndDepartment(String keywords, ISearchUserCallback2 userCallback, ISearchDepartmentCallback departmentCallback) {
        if (CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
            getSaasService().SearchUserAndDepartment(keywords, new DepartmentServiceDispacher$7(this, userCallback), new DepartmentServiceDispacher$8(this, departmentCallback));
        } else {
            super.SearchUserAndDepartment(keywords, userCallback, departmentCallback);
        }
    }
}
