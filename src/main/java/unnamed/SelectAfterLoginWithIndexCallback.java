/*
 * Login result callback that, on result code 0, replays an item click on the fragment with the
 * stored index, select flag and contact item. Any other code drops the click.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.saas.LoginSaasParm;

/**
 * Replays selecting or deselecting the item at index after login. The int index is boxed for
 * accessOnUserOrConversationItemClick.
 */
public class SelectAfterLoginWithIndexCallback implements LoginCallbacks.LoginResultCallback {
    final CommonSelectFragment fragment;
    /**
     * The index is stored as a primitive int, so unlike in SelectAfterLoginIntCallback it can
     * never be null.
     */
    final int index;
    final boolean isSelect;
    final ContactItem contactItem;

    public SelectAfterLoginWithIndexCallback(CommonSelectFragment commonSelectFragment, int index, boolean isSelect, ContactItem contactItem) {
        this.fragment = commonSelectFragment;
        this.index = index;
        this.isSelect = isSelect;
        this.contactItem = contactItem;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        // errorCode, errorString and the login params are ignored.
        if (resultCode == 0) {
            CommonSelectFragment.accessOnUserOrConversationItemClick(this.fragment, Integer.valueOf(this.index), this.isSelect, this.contactItem);
        }
    }
}
