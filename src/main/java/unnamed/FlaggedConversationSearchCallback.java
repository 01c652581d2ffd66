/*
 * Sets bit 8 in the helper's search flags, then passes a conversation search result to the flagged
 * handler with true. It uses the key and mode captured at construction.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchConversationCallback;
import com.tencent.weworklocal.foundation.logic.search.SearchConversationResult;

public class FlaggedConversationSearchCallback implements ISearchConversationCallback {
    final String key;
	final DataSearchHelper searchHelper;
	final int mode;

    public FlaggedConversationSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.key = DataSearchHelper.getSearchKey(this.searchHelper);
        this.mode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override
    public void onResult(int errorCode, SearchConversationResult result) {
        Logger2.d("searchHelper", "errorCode", Integer.valueOf(errorCode));
		// The bit is ORed into the current flags, so bits set by other callbacks, such as 1 from
		// the local conversation search, are kept.
		DataSearchHelper.setSearchFlags(searchHelper, (DataSearchHelper.getSearchFlags(this.searchHelper) | 8));
		DataSearchHelper.handleConversationResultFlagged(this.searchHelper, result, this.key, this.mode, true);
    }
}
