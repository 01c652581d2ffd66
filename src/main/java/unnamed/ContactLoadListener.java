package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.saas.LoginSaasParm;

/**
 * After the login a group with outside members needs, opens that group's member page.
 */
public class ContactLoadListener implements LoginCallbacks.LoginResultCallback {
    final CommonSelectFragment fragment;
    final ContactItem item;

    public ContactLoadListener(CommonSelectFragment fragment, ContactItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        // Only a successful login (0) opens the page; a failure leaves the list as it is.
        if (resultCode == 0) {
            CommonSelectFragment.accessOpenChatDepartment(this.fragment, this.item);
        }
    }
}
