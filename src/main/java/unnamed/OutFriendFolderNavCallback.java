/*
 * After a login attempt, opens the external contact screen when errCode is 0; otherwise it logs
 * the code, result type and message at info level and stays on the current screen.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class OutFriendFolderNavCallback implements LoginCallbacks.LoginResultCallback {
    final ContactListFragment fragment;

    public OutFriendFolderNavCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, int resultCode, String errMsg, LoginSaasParm loginSaasParm) {
        if (errCode != 0) {
            Logger2.log(Log.INFO, "ContactListFragment", "navContactOutFriendFolder, code: " + errCode + ", type: " + resultCode + ", msg: " + errMsg);
        } else {
            ContactListFragment.navExternalContact(this.fragment);
        }

    }
}
