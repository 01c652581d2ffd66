package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.saas.LoginSaasParm;

/**
 * Replays a selection after login and passes the Integer index as given, null included.
 */
public class SelectAfterLoginIntCallback implements LoginCallbacks.LoginResultCallback {
    final CommonSelectFragment fragment;
    final Integer index;
    final boolean isSelect;
    final ContactItem contactItem;

    public SelectAfterLoginIntCallback(CommonSelectFragment commonSelectFragment, Integer num, boolean z, ContactItem contactItem) {
        this.fragment = commonSelectFragment;
        this.index = num;
        this.isSelect = z;
        this.contactItem = contactItem;
    }

    @Override
    public void onResult(int i, int i2, String str, LoginSaasParm loginSaasParm) {
        // Only result code 0 selects. Other codes do nothing.
        if (i == 0) {
            CommonSelectFragment.accessOnUserOrConversationItemClick(this.fragment, this.index, this.isSelect, this.contactItem);
        }
    }
}
