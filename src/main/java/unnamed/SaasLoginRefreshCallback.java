package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class SaasLoginRefreshCallback implements LoginCallbacks.LoginResultCallback {

    final CommonSelectFragment fragment;

    public SaasLoginRefreshCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onResult(int i, int i2, String str, LoginSaasParm loginSaasParm) {

        // Only a successful login, result 0, reloads the fragment. Failures leave it unchanged.
        if (i != 0) {
            return;
        }
        CommonSelectFragment.accessOpenCollectFolder(this.fragment);
    }
}
