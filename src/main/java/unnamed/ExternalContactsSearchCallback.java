/*
 * Turns a user search result into contact items for the search helper, replacing both its reserved
 * items and its results, then tells the helper to publish them. Items whose id equals one of two
 * fixed ids go to the reserved list instead of the normal results.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback;
import com.tencent.weworklocal.foundation.logic.search.PageIterator;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.User;

public class ExternalContactsSearchCallback implements ISearchUserCallback {
    final DataSearchHelper searchHelper;

    public ExternalContactsSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
    }

    @Override
    public void onResult(int errorCode, SearchUserResult result) {
        Logger2.d("searchHelper", "searchExternalContacts onResult", Integer.valueOf(errorCode), "search key", DataSearchHelper.getSearchKey(searchHelper), "user length", Integer.valueOf(result == null ? 0 : result.getSize()));
		// Both lists are cleared even for a null or empty result, so a failed search still leaves
		// the helper with no results before notification.
		DataSearchHelper.getReservedItems(searchHelper).clear();
		DataSearchHelper.resetSearchResults(searchHelper);
        if (result != null && result.getSize() > 0) {
            PageIterator iterator = result.iterator();
            while (iterator.hasNext()) {
                // Results arrive in pages. Every user of every page becomes a type-1 contact item
                // carrying that user as its single searched user.
                for (SearchedUser searchedUser : (SearchedUser[]) iterator.nextPage()) {
                    User user = searchedUser.getUser();
					ContactItem contactItem = new ContactItem(1, user, true);
					contactItem.setSearchedUsers(1, new SearchedUser[]{new SearchedUser(user)});
					if (contactItem.getItemId() == 1688852792312821L || contactItem.getItemId() == 1688850522843493L) {
						DataSearchHelper.getReservedItems(searchHelper).add(contactItem);
					} else {
						DataSearchHelper.addSearchResult(searchHelper, contactItem);
					}
                }
            }
        }
		DataSearchHelper.notifySearchResult(searchHelper);
    }
}
