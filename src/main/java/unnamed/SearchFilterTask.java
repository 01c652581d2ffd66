/*
 * Filters a given list of contact items by a search key on whatever thread runs it, adding matches
 * to the helper's freshly reset results and then notifying the helper. User items match on name,
 * account id, English name, full path or phone, ignoring case. Department items match on
 * department name.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import java.util.List;

public class SearchFilterTask implements Runnable
{
	final DataSearchHelper searchHelper;
	final String searchKey;
    final List contacts;

	public SearchFilterTask(DataSearchHelper helper, String searchKey, List contacts) {
        this.searchHelper = helper;
        this.searchKey = searchKey;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        String searchKeyLowerCase = DataSearchHelper.formatSearchKey(this.searchHelper, this.searchKey);
        Logger2.i("searchHelper", "searchDataInSpecifiedRange", searchKeyLowerCase, CollectionUtil.count(contacts));
		DataSearchHelper.resetSearchResults(this.searchHelper);
        // A null list, or a key that formats to empty, adds nothing. The results are still reset
        // and a notification is still sent.
        if (contacts != null && !StringUtil.isEmpty(searchKeyLowerCase)) {
            for (ContactItem item : (List<ContactItem>) contacts) {
                if (item != null) {
                    try {
                        // Type 1 needs a non-null user and type 2 reads its department; items of
                        // any other type are skipped.
                        if (item.mType == 1 && item.mUser != null) {
                            WwUser.User info = item.mUser.getInfo();
                            if (StringUtil.containsIgnoreCase(info.name, searchKeyLowerCase)
                                    || StringUtil.containsIgnoreCase(info.acctid, searchKeyLowerCase)
                                    || StringUtil.containsIgnoreCase(info.englishName, searchKeyLowerCase)
                                    || StringUtil.containsIgnoreCase(info.fullPath, searchKeyLowerCase)
                                    || StringUtil.containsIgnoreCase(info.phone, searchKeyLowerCase)) {
                                DataSearchHelper.addSearchResult(this.searchHelper, item);
                            }
                        } else if (item.mType == 2 && StringUtil.containsIgnoreCase(item.mDepartment.getInfo().name, searchKeyLowerCase)) {
                            DataSearchHelper.addSearchResult(this.searchHelper, item);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
        DataSearchHelper.notifySearchResult(this.searchHelper);
    }
}
