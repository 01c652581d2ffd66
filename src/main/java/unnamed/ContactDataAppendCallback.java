/*
 * Receives users fetched by id and wraps each one as a contact item of type 1. It sorts that batch
 * A to Z, appends it to a list it shares with the fragment, and hands the grown list and the space
 * set back to the fragment. Any failure along the way is logged and swallowed.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

public class ContactDataAppendCallback implements IGetUserByIdCallback {
    final ContactListFragment fragment;
    final ArrayList contactList;
    final long[] spaceSet;

    public ContactDataAppendCallback(ContactListFragment fragment, ArrayList list, long[] spaceSet) {
        this.fragment = fragment;
        this.contactList = list;
        this.spaceSet = spaceSet;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        try {
            List<ContactItem> usersItemList = new ArrayList<>();
            int index;
            // A null array counts as no users, so the append and the fragment call still run with
            // an empty batch.
            if (users != null) {
                User[] userArray = users;
                int count = userArray.length;

                for (index = 0; index < count; ++index) {
                    User user = userArray[index];
                    usersItemList.add(new ContactItem(1, user, false, false));
                }
            }

            // Only the new batch is sorted, and the items already in contactList stay ahead of it,
            // so the combined list is not sorted as a whole.
            usersItemList = ContactSorter.sortByAZComparator(usersItemList);
            this.contactList.addAll(usersItemList);
            ContactListFragment.onContactListAppended(this.fragment, this.contactList, this.spaceSet);
        } catch (Throwable e) {
            Logger2.w("ContactListFragment", "GetUserById: ", e);
        }

    }
}
