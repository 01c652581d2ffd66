/*
 * Hands a received conversation list to the search helper for matching against the helper's search
 * key and mode, first clearing earlier results when asked. The key and mode are read when the
 * result arrives, not when the callback is built.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.IConversationListCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

public class ConversationListCallback implements IConversationListCallback {
    final boolean needClear;
	final DataSearchHelper searchHelper;

	public ConversationListCallback(DataSearchHelper helper, boolean needClear) {
        this.searchHelper = helper;
        this.needClear = needClear;
    }

    @Override // com.tencent.weworklocal.foundation.callback.IConversationListCallback
    public void onResult(int errorCode, Conversation[] conversations) {
        String lowerCase = DataSearchHelper.getSearchKey(this.searchHelper);
        int searchMode = DataSearchHelper.getSearchMode(this.searchHelper);
        // When true, earlier results are dropped, so this list replaces them instead of adding to
        // them.
        if (this.needClear) {
			DataSearchHelper.clearSearchResults(this.searchHelper);
        }
		DataSearchHelper.handleConversations(this.searchHelper, conversations, lowerCase, searchMode);
    }
}
