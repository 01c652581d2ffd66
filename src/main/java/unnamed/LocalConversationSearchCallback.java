/*
 * Sets bit 1 in the helper's search flags, then passes a conversation search result to the
 * helper's plain handler. It uses the key and mode read from the helper at construction.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchConversationCallback;
import com.tencent.weworklocal.foundation.logic.search.SearchConversationResult;

public class LocalConversationSearchCallback implements ISearchConversationCallback {
    final String key;
	final DataSearchHelper searchHelper;
	final int mode;

    public LocalConversationSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.key = DataSearchHelper.getSearchKey(this.searchHelper);
        this.mode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override // com.tencent.weworklocal.foundation.callback.ISearchConversationCallback
    public void onResult(int errorCode, SearchConversationResult result) {
        Logger2.d("searchHelper", "errorCode", Integer.valueOf(errorCode));
		// ORing keeps other bits already set; e.g. flags 8 become 9 here.
		DataSearchHelper.setSearchFlags(searchHelper, (DataSearchHelper.getSearchFlags(this.searchHelper) | 1));
		DataSearchHelper.handleConversationResult(this.searchHelper, result, this.key, this.mode);
    }
}
