/*
 * Auth callback for a PC-login cloud-service notice. When asked to proceed, it parses the notice's
 * raw bytes as CloudServicePCLoginTips and opens the authorization dialog, whose result is only
 * logged. Unlike CloudServiceAuthorizedCallback, it neither reads nor sets the dialog-showing
 * flag.
 */
package unnamed;

import android.app.Activity;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.login.saas.LoginSaasParm;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.notification.NotificationInfo;

final class CloudServicePcLoginCallback implements AccountHelper.AuthCallback {

    final NotificationInfo notificationInfo;

    CloudServicePcLoginCallback(NotificationInfo info) {
        this.notificationInfo = info;
    }

    @Override
    public void onAuthResult(boolean requested, Activity activity) {
        if (requested) {
            try {
                Logger.i("AccountHelp", "[CloudServiceOpenTips] 收到云服务pc授权通知，展示授权弹窗");
                WwRichmessage.CloudServicePCLoginTips notification = WwRichmessage.CloudServicePCLoginTips.parseFrom(this.notificationInfo.getRawData());
                LoginSaasHelper.getInstance().showAuthDialog(activity, notification, (code, subCode, msg, loginSaasParm) -> onCallbackResult(code, subCode, msg, loginSaasParm));
            } catch (InvalidProtocolBufferNanoException protoEx) {
                protoEx.printStackTrace();
            }
        }
    }

    /**
     * Only the code is logged; subCode, message and parameters are dropped.
     */
    private static void onCallbackResult(int code, int subCode, String msg, LoginSaasParm saasParm) {
        Logger.i("AccountHelp", "[CloudServiceOpenTips] 收到云服务pc授权通知 callback", code);
    }
}
