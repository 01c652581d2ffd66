// Stand-in for the native SaaS core's DepartmentService (outside code): with no SaaS login there are
// no SaaS users; every call answers ERR_NO_SAAS_LOGIN on the main looper.
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserInfoByIdCallback;
import com.tencent.wework.foundation.callback.ISearchDepartmentCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.callback.ISearchUserCallback2;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.model.User;

import wwcore.Core;

/**
 * Each method ignores its inputs and, except UpdateDeviceToken, LoginUser and IsUserHiddenInArch,
 * posts one fixed answer through Core.postToMain: an empty array, null, or, for
 * nativeRefreshUserByIdWithScene, the users array it was handed. Only SearchUserAndDepartment
 * checks its callbacks for null; every other method calls its callback without a check.
 */
public class DepartmentService {

    public static final int ERR_NO_SAAS_LOGIN = SaasState.ERR_NO_SAAS_LOGIN;

    /** The real-name ID card, as the serialized info the SaaS core keeps. */
    public interface IGetIDCardInfoCallback {
        void onResult(int errCode, byte[] idCardInfo);
    }

    DepartmentService() {
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    public void GetUserByIdWithScene(long[] userIds, int scene, long sceneId, String sceneString,
            final IGetUserInfoByIdCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, new User[0]));
    }

    public void nativeRefreshUserByIdWithScene(long[] userIds, User[] users, int scene, long chatid, String convid,
            final IGetUserInfoByIdCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, users));
    }

    public void UpdateDeviceToken(String token) {
        SaasState.ignore("UpdateDeviceToken");
    }

    /** No SaaS user is signed in. */
    public User LoginUser() {
        return null;
    }

    public boolean IsUserHiddenInArch(User user) {
        return false;
    }

    public void SearchExternalContacts(String word, boolean sharedCampsOnly, final ISearchUserCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
    }

    public void SearchUserAndDepartment(String keywords, final ISearchUserCallback2 userCallback,
            final ISearchDepartmentCallback departmentCallback) {
        post(() -> {
            if (userCallback != null) {
                userCallback.onResult(ERR_NO_SAAS_LOGIN, SaasState.NO_SAAS_LOGIN, null);
            }
            if (departmentCallback != null) {
                departmentCallback.onResult(ERR_NO_SAAS_LOGIN, null);
            }
        });
    }

    public void CheckUserRealName(String idCardNum, String userName, String phoneNum, String snsId,
            final ICommonResultCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
    }

    public void GetIDCardInfo(final IGetIDCardInfoCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
    }

    public void RevokeIDCardInfo(final ICommonResultCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN));
    }

    public void GetMediaImage(String mediaId, final ICommonResultDataCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
    }

    /** A picture put on the SaaS side (a forward's sticker or picture for a SaaS chat): no SaaS login here. */
    public void UploadImage(String path, final IUploadImageCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
    }

    public void UploadIdCardImage(String path, final IUploadImageCallback callback) {
        post(() -> callback.onResult(ERR_NO_SAAS_LOGIN, null));
    }
}
