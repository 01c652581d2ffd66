/*
 * After a SaaS login succeeds (result code zero), opens the fragment's collect folder; any other
 * code returns, and errorCode, errorString and the login parameters are ignored.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class SaasLoginRefreshCallback implements LoginCallbacks.LoginResultCallback {

    final CommonSelectFragment fragment;

    public SaasLoginRefreshCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {

        if (resultCode != 0) {
            return;
        }
        CommonSelectFragment.accessOpenCollectFolder(this.fragment);
    }
}
