/*
 * Passes a conversation search result to the search helper with the key and mode captured at
 * construction, so a later change to the helper's key does not alter how this result is handled.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchConversationCallback;
import com.tencent.weworklocal.foundation.logic.search.SearchConversationResult;

public class ConversationSearchPlainCallback implements ISearchConversationCallback {
    String key;
	final DataSearchHelper searchHelper;
    int mode;

    public ConversationSearchPlainCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.key = DataSearchHelper.getSearchKey(this.searchHelper);
        this.mode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override
    public void onResult(int errorCode, SearchConversationResult result) {
        Logger2.d("searchHelper", "errorCode", Integer.valueOf(errorCode));
        // The error code is only logged; the result is handed on whatever its value.
        DataSearchHelper.handleConversationResult(this.searchHelper, result, this.key, this.mode);
    }
}
