/*
 * Stores a user search reply's error code and message in the helper, then passes the result to the
 * flagged user handler with true. It uses the key and mode captured at construction. Unlike the
 * combined-search callbacks, it sets no search flag.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback2;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;

public class UserSearchErrorCallback implements ISearchUserCallback2 {
    final DataSearchHelper searchHelper;
    final String searchKey;
    final int searchMode;

    public UserSearchErrorCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.searchKey = DataSearchHelper.getSearchKey(this.searchHelper);
        this.searchMode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override
    public void onResult(int errorCode, String msg, SearchUserResult result) {
        Logger.d("searchHelper", "errorCode", Integer.valueOf(errorCode));
        DataSearchHelper.setErrorCode(this.searchHelper, errorCode);
        DataSearchHelper.setErrorMessage(this.searchHelper, msg);
        DataSearchHelper.handleUserResultFlagged(this.searchHelper, result, this.searchKey, this.searchMode, true);
    }
}
