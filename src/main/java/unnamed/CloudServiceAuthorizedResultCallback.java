/*
 * Receives the authorization dialog's result, clears the shared dialog-showing flag and, for a
 * nonzero code, asks the conversation service to close the open tips.
 */
package unnamed;

import com.tencent.wework.login.saas.LoginSaasParm;
import com.tencent.weworklocal.foundation.logic.ConversationService;

class CloudServiceAuthorizedResultCallback implements LoginSaasHelper.LoginResultCallback {
    final CloudServiceAuthorizedCallback parent;

    CloudServiceAuthorizedResultCallback(CloudServiceAuthorizedCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onResult(int code, int subCode, String msg, LoginSaasParm parm) {
        // Cleared for every result, so the next notice can show a dialog again.
        AccountHelper.isAuthDialogShowing = false;

        if (code != 0) {
            Logger.i("AccountHelp", "[CloudServiceOpenTips] 发送云服务被动授权服务通知");
            ConversationService.getService().CloseCloudServiceOpenTips(this.parent.openTips);
        }
    }
}
