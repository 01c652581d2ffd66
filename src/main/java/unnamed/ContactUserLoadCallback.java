/*
 * Turns users fetched by id into contact rows, leaving out the signed-in account, and publishes
 * them to the fragment, then sorts, indexes and redraws.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;

public class ContactUserLoadCallback implements IGetUserByIdCallback {

    final CommonSelectFragment fragment;

    public ContactUserLoadCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onResult(int i, User[] all_users) {
        // A nonzero result or a null array returns without touching the adapter, so the list keeps
        // its previous contents.
        if (i != 0 || all_users == null) {
            return;
        }

        ArrayList arrayList = new ArrayList();
        // The current account's vid is read once before the loop and compared with each user's
        // remote id.
        long currentVid = AccountUtil.getCurrentVid();
        for (User user2 : all_users) {
            if (user2.getRemoteId() != currentVid) {
                arrayList.add(new ContactItem(1, user2, false));
            }
        }
        CommonSelectFragment.accessFilterAndUpdateAdapter(this.fragment, arrayList);
        CommonSelectFragment.accessUpdateSortAndIndex(this.fragment);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.refreshView();

    }
}
