/*
 * Collects every user from a paged search result, filters them by the helper's group info through
 * the contact service, and publishes each kept user as a contact item. Reserved items and results
 * are cleared first, so each call replaces the previous results.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.search.PageIterator;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.User;

public class GroupContactsSearchCallback implements ISearchUserCallback {
    final DataSearchHelper searchHelper;

    public GroupContactsSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
    }

    @Override
    public void onResult(int errorCode, SearchUserResult result) {
        Logger2.d("searchHelper", "searchAGroupContacts onResult", Integer.valueOf(errorCode), "search key", DataSearchHelper.getSearchKey(searchHelper), "user length", Integer.valueOf(result == null ? 0 : result.getSize()));
		DataSearchHelper.getReservedItems(searchHelper).clear();
		DataSearchHelper.resetSearchResults(searchHelper);
        if (result != null && result.getSize() > 0) {
            PageIterator iterator = result.iterator();
            // Sized from getSize and filled in page order, with i counting users across all pages.
            User[] allSearchedUsersFromResult = new User[result.getSize()];
            int i = 0;
            while (iterator.hasNext()) {
                for (SearchedUser searchedUser : (SearchedUser[]) iterator.nextPage()) {
                    allSearchedUsersFromResult[i] = searchedUser.getUser();
                    i++;
                }
            }
			// Only users returned by the filter are added, in the order the filter returns them.
			// The filter sees the whole collected array at once rather than page by page.
			for (User user : ContactService.getService().FilterContactByGroupInfo(allSearchedUsersFromResult, DataSearchHelper.getGroupInfo(searchHelper))) {
				ContactItem contactItem = new ContactItem(1, user, true);
				contactItem.setSearchedUsers(1, new SearchedUser[]{new SearchedUser(user)});
				DataSearchHelper.addSearchResult(searchHelper, contactItem);
            }
        }
		DataSearchHelper.notifySearchResult(searchHelper);
    }
}
