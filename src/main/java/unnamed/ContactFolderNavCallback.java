/*
 * Handles a login result by opening the contact folder screen from the fragment when errCode is 0;
 * a nonzero code leaves the screen unchanged, whatever resultCode or errMsg say.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class ContactFolderNavCallback implements SaasLoginHelper.LoginResultCallback {
    final ContactListFragment fragment;

    public ContactFolderNavCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, int resultCode, String errMsg, LoginSaasParm loginSaasParm) {
        if (errCode == 0) {
            ContactListFragment.navContactFolder(this.fragment);
        }
    }
}
