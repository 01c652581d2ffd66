/*
 * Replays a select or deselect on a user or conversation item after login succeeds. It passes the
 * stored index, flag and item to the fragment unchanged. A nonzero result code does nothing.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.saas.LoginSaasParm;

public class SelectAfterLoginIntCallback implements LoginCallbacks.LoginResultCallback {
    final CommonSelectFragment fragment;
    /**
     * The index is an Integer, so it can hold null, and it is forwarded as is.
     */
    final Integer index;
    final boolean isSelect;
    final ContactItem contactItem;

    public SelectAfterLoginIntCallback(CommonSelectFragment commonSelectFragment, Integer index, boolean isSelect, ContactItem contactItem) {
        this.fragment = commonSelectFragment;
        this.index = index;
        this.isSelect = isSelect;
        this.contactItem = contactItem;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        if (resultCode == 0) {
            CommonSelectFragment.accessOnUserOrConversationItemClick(this.fragment, this.index, this.isSelect, this.contactItem);
        }
    }
}
