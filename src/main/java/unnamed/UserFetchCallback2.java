/*
 * Adds a contact to the selection list once a user lookup completes. A fetched user goes in as a
 * new item in place of the original, and a failed lookup adds the original item unchanged.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

public class UserFetchCallback2 implements IGetUserByIdCallback {

    final CommonMultiContactSelectHListView listView;
    final ContactItem contactItem;

    public UserFetchCallback2(CommonMultiContactSelectHListView listView, ContactItem contactItem) {
        this.listView = listView;
        this.contactItem = contactItem;
    }

    @Override
    public void onResult(int resultCode, User[] users) {
        // Success needs result code 0 and a non-empty array.
        boolean success = resultCode == 0 && users != null && users.length > 0;
        if (success) {
            // Only the first non-null user is added, as a new type-1 item. If every entry is null,
            // nothing is added at all.
            for (User user : users) {
                if (user != null) {
                    ContactItem userItem = new ContactItem(1, user, false);
                    CommonMultiContactSelectHListView.addItem(this.listView, userItem);
                    return;
                }
            }
            return;
        }
        CommonMultiContactSelectHListView.addItem(this.listView, this.contactItem);
    }
}
