/*
 * Drives a one-to-one VoIP call to a single user and routes each numeric result code to its
 * handling. startVoipProcess checks the activity and the cloud-service flag. It then either
 * requests login with an OpenUserCloudCallback or reports code 9 straight to onResult. onResult
 * dispatches the codes: 12 starts the call, 6 to 9 open the user's profile, and the others show a
 * toast or only log. Both the profile path and the call path need the user set through setUser.
 */
package com.tencent.wework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.LoginCallbacks;
import unnamed.Logger2;
import unnamed.OpenUserCloudCallback;
import unnamed.ToastUtil;
import unnamed.VoipCallParamUtil;
import unnamed.VoipManager;

public class OpenUserVoipCallback {
    /**
     * When true, onResult opens home before dispatching and finishes the held activity afterward.
     */
    private boolean jumpToHome;

    private WeakReference<Activity> activityRef;

    private final boolean isVideo;

    /**
     * Chooses the profile scene type: 1 gives scene 4, any other value gives 23.
     */
    private final int userType;

    private User mUser;

    /** 通用错误码 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenUserVoipCode {
    }

    /**
     * This static accessor and the two below expose private state to classes outside this one.
     */
    public static boolean isActivityUnavailableOf(OpenUserVoipCallback callback) {
        return callback.isActivityUnavailable();
    }

    public static int userTypeOf(OpenUserVoipCallback callback) {
        return callback.userType;
    }

    public static WeakReference activityRefOf(OpenUserVoipCallback callback) {
        return callback.activityRef;
    }

    public OpenUserVoipCallback(Context context, boolean isVideo, int userType) {
        this.isVideo = isVideo;
        this.userType = userType;
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
    }

    public void setUser(User user) {
        this.mUser = user;
    }

    /**
     * Code 12 is the success path. Codes 2, 3 and 10 share the user-not-exist toast; 1, 4, 5 and
     * 13 only log; codes not listed do nothing.
     */
    public void onResult(@OpenUserVoipCode int errorCode) {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] onResult errorCode", errorCode);
        if (jumpToHome) {
            Logger2.i("OpenUserVoipCallback", "[OpenVoip] onResult jump home");
            Intent intent = ActivityNavigator.buildHomeIntent(false, false);
            AppContext.startActivity(intent);
        }

        switch (errorCode) {
            case 1:
                handleLaunchCodeError();
                break;
            case 2:
            case 3:
            case 10:
                showUserNotExist();
                break;
            case 4:
                handleNotLogged();
                break;
            case 5:
                handleVoipToSelf();
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                // open the user's profile page
                startUserProfile(errorCode);
                break;
            case 12:
                startVoip();
                break;
            case 13:
                handleUnknownError();
                break;
            default:
                break;
        }

        // Finishing comes after dispatch, so any profile page or call started above is launched
        // while the original activity still exists.
        if (jumpToHome && !isActivityUnavailable()) {
            Logger2.i("OpenUserVoipCallback", "[OpenVoip] onResult finish");
            activityRef.get().finish();
        }
    }

    public void startVoipProcess() {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] onProcess");
        if (isActivityUnavailable()) {
            return;
        }

        // Code 9, reported when the cloud service is off, falls into the profile branch, so the
        // user sees the contact page instead of a call.
        if (AccountUtil.isSaasEnabled()) {
            LoginCallbacks.getInstance().requestLogin(activityRef.get(), 0x64,
                    new OpenUserCloudCallback(this));
        } else {
            onResult(9);
        }
    }

    private void showUserNotExist() {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] onUserNotExist");
        ToastUtil.show(R.string.open_voip_user_not_exist, 0);
    }

    private void handleLaunchCodeError() {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] onLaunchCodeError");
    }

    private void handleVoipToSelf() {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] onVoipToSelf");
    }

    private void handleNotLogged() {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] onNotLogged");
    }

    private void handleUnknownError() {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] onUnknownError");
    }

    private boolean isActivityUnavailable() {
        return activityRef == null || activityRef.get() == null || activityRef.get().isFinishing();
    }

    /**
     * Does nothing when no user was set. The chosen code reaches the contact page through
     * openVoipCodeType.
     */
    private void startUserProfile(@OpenUserVoipCode int errorCode) {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] start2UserProfile codeType", errorCode);
        if (mUser != null) {
            ContactDetailActivity.Params params = new ContactDetailActivity.Params();
            params.openVoipCodeType = errorCode;
            UserSceneType sceneType = new UserSceneType(userType == 1 ? 4 : 23, 0L);
            Intent intent = ContactDetailActivity.createIntent(activityRef.get(), mUser, params, sceneType,
                    new FriendsAddManager.FriendAddType(107), null, false);
            AppContext.startActivity(intent);
        }
    }

    private void startVoip() {
        Logger2.i("OpenUserVoipCallback", "[OpenVoip] doVoip isVideo", isVideo);
        if (isActivityUnavailable()) {
            return;
        }

        // Caller first, then the remote user, giving the two-entry list used by the non-designated
        // call; mUser must already be set.
        List<Long> userIdList = new ArrayList<>(2);
        userIdList.add(AccountUtil.getVid());
        userIdList.add(mUser.getRemoteId());

        VoipManager.getInstance().startCall(activityRef.get(), 99L,
                VoipCallParamUtil.buildCallParam(false, isVideo, VoipUtil_EmRemoteCtrl.NO),
                false,
                userIdList);
    }
}
