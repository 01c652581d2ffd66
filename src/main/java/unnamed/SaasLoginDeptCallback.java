/*
 * After a successful SaaS login, refreshes corporate info and opens the fragment's current
 * department page with argument 4; a failed login does nothing.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class SaasLoginDeptCallback implements LoginCallbacks.LoginResultCallback {

    final CommonSelectFragment fragment;

    public SaasLoginDeptCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    // 登录成功回调
    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {

        // 登录失败
        if (resultCode != 0) {
            return;
        }
        // Any exception from the refresh or the page opening is swallowed with nothing logged.
        try {
            CorpAccountHelper.getInstance().refreshCorpInfo();
            this.fragment.openDeptPageCurrent(null, 4);
        } catch (Exception unused) {
        }
    }
}
