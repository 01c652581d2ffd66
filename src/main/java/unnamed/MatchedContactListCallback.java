/*
 * On the core's answer, wraps each matched user in a ContactItem, replaces the fragment's matched
 * contacts with these items, clears the loading flag and shows the same items as the list.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetMatchedContactListCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the phone contacts matched to users (pages 4 and 7); they are also the scope the page's
 * search looks in.
 */
public class MatchedContactListCallback implements IGetMatchedContactListCallback {
    final CommonSelectFragment fragment;

    public MatchedContactListCallback(CommonSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger2.i("CommonSelectFragment", "GetMatchedContactList", errorCode, users == null ? 0 : users.length);
        // A null users array gives an empty list, so the page shows no rows.
        List<ContactItem> items = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                items.add(new ContactItem(1, user, false));
            }
        }
        // The fragment's own list is cleared and refilled in place rather than replaced, so
        // anything holding that list sees the new items.
        List<ContactItem> matched = CommonSelectFragment.accessMatchedContactItems(this.fragment);
        matched.clear();
        matched.addAll(items);
        CommonSelectFragment.accessSetDataLoading(this.fragment, false);
        CommonSelectFragment.accessSetListData(this.fragment, items);
    }
}
