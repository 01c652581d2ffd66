/*
 * Starts a multi-party VoIP call for a set of user ids and reports failures as numeric error
 * codes. ensureCloudService checks the cloud-service flag and then hands a CloudServiceCallback to
 * the login request. startMultiUserVoip finds an activity, adds the current account to the
 * participant list, checks the call lock and starts the call through VoipManager. Both use the
 * same activity lookup: the weakly held constructor activity first, then the top activity. The
 * three onError variants turn their input into a string array and pass it to handleError.
 */
package com.tencent.wework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;
import com.zwfw.YueZhengYi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.ByteStringUtils;
import unnamed.CloudServiceCallback;
import unnamed.LoginCallbacks;
import unnamed.Logger2;
import unnamed.AccountUtil;
import unnamed.ToastUtil;
import unnamed.VoipCallParamUtil;
import unnamed.VoipManager;

public class OpenMultiUserVoipCallback {

    /**
     * Held weakly so a pending callback does not keep the activity alive. It stays null when the
     * constructor's context is not an Activity, and then the lookup uses the top activity instead.
     */
    private WeakReference<Activity> activityRef;

    private final boolean isVideo;

    /**
     * When true, error handling and call start bring the home screen forward.
     */
    private final boolean jumpToHome;

    /** 启动Voip错误码定义 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OpenMultiUserVoipCode {
    }

    /**
     * Static accessor that exposes the private activity lookup to other classes. It returns null
     * under the same conditions as getUseActivity.
     */
    public static Activity useActivityOf(OpenMultiUserVoipCallback callback) {
        return callback.getUseActivity();
    }

    public OpenMultiUserVoipCallback(Context context, boolean isVideo) {
        this(context, isVideo, false);
    }

    /**
     * @param jumpToHome true跳转主页
     */
    public OpenMultiUserVoipCallback(Context context, boolean isVideo, boolean jumpToHome) {
        this.isVideo = isVideo;
        this.jumpToHome = jumpToHome;
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
    }

    /**
     * Copies the list into an array of the same size before delegating; an empty list gives an
     * empty array.
     */
    public final void onErrorUserList(@OpenMultiUserVoipCode int errorCode, List<String> failedUserIdList) {
        String[] failedUserIds = new String[failedUserIdList.size()];
        failedUserIdList.toArray(failedUserIds);
        handleError(errorCode, failedUserIds);
    }

    /**
     * Converts each item's userid bytes to a string in item order, so the array lines up index by
     * index with failedItemList.
     */
    public final void onErrorItems(@OpenMultiUserVoipCode int errorCode,
                                   WwOpenapi.AgentVisibleItem[] failedItemList) {
        String[] failedUserIds = new String[failedItemList.length];
        for (int i = 0; i < failedItemList.length; i++) {
            failedUserIds[i] = ByteStringUtils.bytesToString(failedItemList[i].userid);
        }
        handleError(errorCode, failedUserIds);
    }

    public final void onError(@OpenMultiUserVoipCode int errorCode) {
        handleError(errorCode, new String[]{});
    }

    /**
     * Only logs unless jumpToHome is set. In that case it always opens home, and for code 1 (the
     * code ensureCloudService reports when the cloud service is off) it also shows the
     * cloud-service-disabled toast. Other codes, such as 10 from startMultiUserVoip, show nothing
     * here.
     */
    public void handleError(@OpenMultiUserVoipCode int errorCode, String[] failedUserIds) {
        Logger2.d("OpenMultiUserVoipCallback", "[OpenVoip]onError errorCode", errorCode, "errorUserId", String.join(",", failedUserIds));

        if (jumpToHome) {
            Intent intent = ActivityNavigator.buildHomeIntent(false, false);
            AppContext.startActivity(intent);

            if (errorCode == 1) {
                ToastUtil.show(AppContext.getString(R.string.open_voip_cloud_service_disable));
            }
        }
    }

    /**
     * Needs a live activity; without one it logs and returns before any call state changes.
     */
    public void startMultiUserVoip(long[] userIds) {
        Activity useActivity = getUseActivity();

        if (useActivity == null) {
            Logger2.d("OpenMultiUserVoipCallback", "[OpenVoip] onSuccess activity null return");
            return;
        }

        // The home intent is skipped when the activity is already the main activity, and the call
        // below still uses the original activity.
        if (jumpToHome && !(useActivity instanceof WwMainActivity)) {
            Intent intent = ActivityNavigator.buildHomeIntent(false, false);
            AppContext.startActivity(intent);
        }

        List<Long> showVoipList = new ArrayList<>(userIds.length);
        for (long userId : userIds) {
            showVoipList.add(userId);
        }

        // The current account is appended if absent, so the list always contains the caller.
        // Example: ids {A, B} give [A, B, self], size 3, which takes the multi-user branch; ids
        // {A} give [A, self], size 2, which takes the two-party branch. Duplicate ids are not
        // removed and count toward the size.
        if (!showVoipList.contains(AccountUtil.getVid())) {
            showVoipList.add(AccountUtil.getVid());
        }

        // The call lock must be available before starting. Otherwise error 10 is reported, which
        // getErrorInfo maps to the unknown-error text.
        int voipUsingElement = 1;
        if (!VoipManager.canStartCall(voipUsingElement)) {
            Logger2.d("OpenMultiUserVoipCallback", "[OpenVoip] onSuccess acquireLocked error", showVoipList);

            onError(10);
            return;
        }

        Logger2.i("OpenMultiUserVoipCallback", "[OpenVoip] onSuccess", showVoipList,
                "voipSdkApiClass", VoipManager.getInstance().getClass(),
                "isSaasHalfLogin", AccountUtil.isSaasProfileReady(),
                "isSaasLogin", LoginCallbacks.isLoggedIn(),
                "startingCall", VoipCallParamUtil.startingCall);

        // More than two participants, caller included, use the designated multi-user parameters
        // with the fourth startCall argument true. Two or fewer use plain parameters with it
        // false.
        if (showVoipList.size() > 2) {
            boolean designate = true;
            // The starting-call flag is set only while the multi-user startCall runs and is cleared
            // right after.
            VoipCallParamUtil.startingCall = true;
            VoipManager.getInstance().startCall(useActivity, 99L,
                    VoipCallParamUtil.buildCallParam(designate, this.isVideo, VoipUtil_EmRemoteCtrl.NO),
                    true,
                    showVoipList);
            VoipCallParamUtil.startingCall = false;
        } else {
            VoipManager.getInstance().startCall(useActivity, 99L,
                    VoipCallParamUtil.buildCallParam(false, this.isVideo, VoipUtil_EmRemoteCtrl.NO),
                    false, showVoipList);
        }
    }

    /**
     * Fails with code 1 when the cloud service is disabled. Otherwise it requests login with
     * request code 100 and leaves the next step to the CloudServiceCallback built from this object
     * and the ids.
     */
    public void ensureCloudService(final long[] userIds) {
        Activity useActivity = getUseActivity();

        if (useActivity == null) {
            Logger2.d("OpenMultiUserVoipCallback", "[OpenVoip] onSuccess activity null return");
            return;
        }

        boolean isCloudOpened = AccountUtil.isSaasEnabled();
        if (!isCloudOpened) {
            Logger2.d("OpenMultiUserVoipCallback", "[OpenVoip] onSuccess cloud service not open");
            onError(1);
            return;
        }

        LoginCallbacks.getInstance().requestLogin(useActivity, 100, new CloudServiceCallback(this, userIds));
    }


    /**
     * Returns null when no activity was given, the reference was cleared, or the activity is
     * finishing.
     */
    private Activity getActivity() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }

        if (activity == null || activity.isFinishing()) {
            return null;
        }

        return activity;
    }

    /**
     * Falls back to the app's top activity when the constructor activity is unusable, and applies
     * the same finishing check to it.
     */
    private Activity getUseActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }

        Activity topActivity = AppContext.getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            return topActivity;
        }

        Logger2.d("OpenMultiUserVoipCallback", "[OpenVoip] getUseActivity is null");
        return null;
    }

    /**
     * Maps codes 1 to 9 to their messages; any other code, including 0 and 10, gives the
     * unknown-error message.
     */
    public static String getErrorInfo(@OpenMultiUserVoipCode int errorCode) {
        int strId;
        switch (errorCode) {
            case 1:
                strId = R.string.multi_voip_error_info_not_support_voip;
                break;
            case 2:
                strId = R.string.multi_voip_error_info_user_not_exist;
                break;
            case 3:
                strId = R.string.multi_voip_error_info_user_disable;
                break;
            case 4:
                strId = R.string.multi_voip_error_info_chat_deny;
                break;
            case 5:
                strId = R.string.multi_voip_error_info_chat_apply;
                break;
            case 6:
                strId = R.string.multi_voip_error_info_user_not_in_visible_range;
                break;
            case 7:
                strId = R.string.multi_voip_error_info_exceed_max_count;
                break;
            case 8:
                strId = R.string.multi_voip_error_info_not_logged_in;
                break;
            case 9:
                strId = R.string.multi_voip_error_info_type_wrong;
                break;
            default:
                strId = R.string.multi_voip_error_info_unknown;
                break;
        }
        return AppContext.getString(strId);
    }
}
