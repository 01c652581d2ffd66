/*
 * Builds the important-contacts list from users fetched by id. A user is kept only if they belong
 * to the own corp, are a friend, or are in a corp group; anyone else is logged as a deleted friend
 * and left out. The kept users join the shared list, which is then sorted A to Z and set as the
 * fragment's data.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.logic.CorpGroupService;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

public class ImportantContactCallback implements IGetUserByIdCallback {
    final ContactListFragment fragment;
    final ArrayList contactList;
    final long[] spaceSet;

    public ImportantContactCallback(ContactListFragment fragment, ArrayList list, long[] spaceSet) {
        this.fragment = fragment;
        this.contactList = list;
        this.spaceSet = spaceSet;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        try {
            int index;
            if (users != null) {
                User[] userArray = users;
                int count = userArray.length;

                for (index = 0; index < count; ++index) {
                    User user = userArray[index];
                    // The checks stop at the first true one, so the group lookup runs only for
                    // users who fail both earlier tests.
                    if (CorpAccountHelper.isSelfCorp(user.getInfo().corpid) || CorpAccountHelper.isFriend(user.getInfo().remoteId) || CorpGroupService.getService().IsExistInGroup(user)) {
                        this.contactList.add(new ContactItem(1, user, false, false));
                    } else {
                        Logger2.w("ContactListFragment", "makeImportantContactData has deleted friend ", user.getInfo().remoteId);
                    }
                }
            }

            // Unlike the append path, this sort covers the items already in contactList as well as
            // the new ones.
            List<ContactItem> sortedList = ContactSorter.sortByAZComparator(this.contactList);
            ContactListFragment.setContactData(this.fragment, null, sortedList, this.spaceSet);
        } catch (Throwable e) {
            Logger2.w("ContactListFragment", "GetUserById: ", e);
        }

    }
}
