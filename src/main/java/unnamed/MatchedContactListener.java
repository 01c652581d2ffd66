/*
 * Shows contact search matches: on error code 0 the matched list becomes the fragment's data, with
 * no department and no space set.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

public class MatchedContactListener implements ContactSearchHelper.MatchedContactCallback {
    final ContactListFragment fragment;

    public MatchedContactListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetMatchedContactList(int errCode, List<ContactItem> list, int position, String keyword, boolean hasDone) {
        // The list is sized for the log before the code is checked, so it must be non-null even on
        // failure.
        Logger2.d("ContactListFragment", "mMatchedContactListCallback -> onGetMatchedContactList:", errCode, position, list.size());
        if (errCode == 0) {
            ContactListFragment.setContactData(this.fragment, null, list, null);
        }
    }
}
