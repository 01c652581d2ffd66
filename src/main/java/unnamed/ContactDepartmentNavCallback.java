/*
 * Runs after a login attempt and opens the department list from the fragment only when the login
 * reports error code 0; any other outcome does nothing, with no logging or feedback.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class ContactDepartmentNavCallback implements LoginCallbacks.LoginResultCallback {
    final ContactListFragment fragment;

    public ContactDepartmentNavCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, int resultCode, String errMsg, LoginSaasParm loginSaasParm) {
        if (errCode == 0) {
            ContactListFragment.navDepartmentList(this.fragment);
        }
    }
}
