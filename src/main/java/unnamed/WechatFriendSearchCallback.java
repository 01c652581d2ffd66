/*
 * Adds each user from a lookup by id to the helper's search results as a type-1 contact item, then
 * notifies the helper. Existing results are not cleared here, so these users are added to whatever
 * the helper already holds.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.User;

public class WechatFriendSearchCallback implements IGetUserByIdCallback {
    final DataSearchHelper searchHelper;

    public WechatFriendSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger2.d("searchHelper", "searchWechatFriend onResult", Integer.valueOf(errorCode), "search key", DataSearchHelper.getSearchKey(searchHelper), "user length", Integer.valueOf(users == null ? 0 : users.length));
        if (users != null) {
            for (User user : users) {
				ContactItem contactItem = new ContactItem(1, user, true);
				contactItem.setSearchedUsers(1, new SearchedUser[]{new SearchedUser(user)});
				DataSearchHelper.addSearchResult(searchHelper, contactItem);
            }
        }
		// Notification happens even for a null array, so listeners hear back when nothing was
		// found.
		DataSearchHelper.notifySearchResult(searchHelper);
    }
}
