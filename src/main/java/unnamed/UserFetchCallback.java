/*
 * Turns fetched users into contact rows, sorts them A to Z, appends them to the shared contact
 * list, loads favorite departments for that list and the vids, and replaces the fragment's matched
 * contacts with the result.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserFetchCallback implements IGetUserByIdCallback {

    final CommonSelectFragment fragment;
    final List contactList;
    final long[] vids;

    public UserFetchCallback(CommonSelectFragment fragment, List list, long[] vids) {
        this.fragment = fragment;
        this.contactList = list;
        this.vids = vids;
    }

    // 回调
    @Override
    public void onResult(int i, User[] all_users) {
        // Any throwable is only logged; if it occurs before the clear, matched contacts keep their
        // previous contents.
        try {
            ArrayList<ContactItem> linkedList = new ArrayList<>();
            if (all_users != null) {
                // Outside friends are kept only when filter bit 1 (value 2) is clear, an
                // outside-friend folder is wanted and the corp allows outside friends; users who
                // are not outside friends are always kept.
                boolean isAddOutFriend = ((this.fragment.selectParams.filterFlags & 2) == 0) && this.fragment.selectParams.needOutFriendFolder;

                // 填充数据
                for (User user2 : all_users) {
                    if ((isAddOutFriend && CorpAccountHelper.isCorpAllowOutFriend()) || !user2.isOutFriend()) {
                        linkedList.add(new ContactItem(1, user2, false));
                    }
                }
            }

            // A-Z 排序
            this.contactList.addAll(ContactSorter.sortByAZComparator(linkedList));
            CommonSelectFragment.accessLoadFavoriteDepartments(this.fragment, this.contactList, this.vids);
            CommonSelectFragment.accessMatchedContactItems(this.fragment).clear();
            CommonSelectFragment.accessMatchedContactItems(this.fragment).addAll(this.contactList);


        } catch (Throwable e) {
            Logger2.w("CommonSelectFragment", "GetUserById: ", e);
        }
    }
}
