/*
 * When the login succeeds with code 0, refreshes the corp account info first and then tells the
 * fragment to refresh for the new login; failures are ignored without logging.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class SaasLoginRefreshCallback2 implements LoginCallbacks.LoginResultCallback {
    final ContactListFragment fragment;

    public SaasLoginRefreshCallback2(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, int resultCode, String errMsg, LoginSaasParm loginParm) {
        if (errCode == 0) {
            CorpAccountHelper.getInstance().refreshCorpInfo();
            ContactListFragment.onSaasLoginRefresh(this.fragment);
        }
    }
}
