/*
 * Replays a click on a contact item once login succeeds, by passing the held item to the
 * fragment's onContactItemClick. A nonzero result code drops the click.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.saas.LoginSaasParm;

public class SelectAfterLoginCallback implements LoginCallbacks.LoginResultCallback {
    final CommonSelectFragment fragment;
    final ContactItem contactItem;

    public SelectAfterLoginCallback(CommonSelectFragment commonSelectFragment, ContactItem contactItem) {
        this.fragment = commonSelectFragment;
        this.contactItem = contactItem;
    }

    @Override
    public void onResult(int i, int i2, String str, LoginSaasParm loginSaasParm) {
        // Only the first argument, the result code, is checked.
        if (i == 0) {
            CommonSelectFragment.onContactItemClick(this.fragment, this.contactItem);
        }
    }
}
