/*
 * Auth callback for a passive cloud-service authorization notice. On success it shows the
 * authorization dialog unless one is already up, using the shared
 * AccountHelper.isAuthDialogShowing flag as the guard.
 */
package unnamed;

import android.app.Activity;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class CloudServiceAuthorizedCallback implements AccountHelper.AuthCallback {
    final WwRichmessage.CloudServiceOpenTips openTips;

    CloudServiceAuthorizedCallback(WwRichmessage.CloudServiceOpenTips openTips) {
        this.openTips = openTips;
    }

    @Override
    public void onAuthResult(boolean success, Activity activity) {
        if (success) {
            if (AccountHelper.isAuthDialogShowing) {
                Logger.w("AccountHelp", "[CloudServiceOpenTips] 收到云服务被动授权通知，进入前台，但当前正在展示，不重复展示");
            } else {
                Logger.i("AccountHelp", "[CloudServiceOpenTips] 收到云服务被动授权通知，展示授权弹窗");
                // The flag is set before the dialog opens and is cleared by
                // CloudServiceAuthorizedResultCallback, so a second notice in between is only
                // logged.
                AccountHelper.isAuthDialogShowing = true;
                LoginSaasHelper.getInstance().showAuthDialog(activity, this.openTips, false, new CloudServiceAuthorizedResultCallback(this));
            }
        }
    }
}
