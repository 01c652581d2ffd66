/*
 * Second stage of the load started by ContactVidLoadCallback: it swaps in the freshly fetched user
 * for each contact by remote id, then publishes the list to the fragment, sorts, indexes and
 * redraws.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.User;

import java.util.List;
import java.util.Map;

class ContactRemoteUserMergeCallback implements ContactInfoFetcher.UserMapCallback {

    final ContactVidLoadCallback outer;
    final List contacts;

    ContactRemoteUserMergeCallback(ContactVidLoadCallback outer, List contacts) {
        this.outer = outer;
        this.contacts = contacts;
    }

    @Override
    public void onResult(int i, Map<Long, User> map) {
        // With a null map the existing users are kept, but the list is still published; contacts
        // missing from the map also keep their old user.
        if (map != null) {
            for (ContactItem contactItem : (List<ContactItem>) this.contacts) {
                User user = map.get(Long.valueOf(contactItem.getUser().getRemoteId()));
                if (user != null) {
                    contactItem.mUser = user;
                }
            }
        }
        CommonSelectFragment.accessFilterAndUpdateAdapter(this.outer.fragment, this.contacts);
        CommonSelectFragment.accessUpdateSortAndIndex(this.outer.fragment);
        this.outer.fragment.adapter.notifyDataSetChanged();
        this.outer.fragment.refreshView();
    }
}
