/*
 * Records a local user search reply in the helper. It ORs bit 2 into the search flags, stores the
 * error code and message, then hands the result to the plain user handler with the key and mode
 * captured at construction.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback2;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;

public class UserAndDepartmentUserSearchCallback implements ISearchUserCallback2 {
    final String searchKey;
    final int searchMode;
    final DataSearchHelper searchHelper;

    public UserAndDepartmentUserSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.searchKey = DataSearchHelper.getSearchKey(this.searchHelper);
        this.searchMode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override
    public void onResult(int errorCode, String msg, SearchUserResult result) {
        Logger2.d("searchHelper", "SearchUserAndDepartmentLocal user error:", Integer.valueOf(errorCode));
        // OR keeps other bits; e.g. flags 1 become 3.
        DataSearchHelper.setSearchFlags(this.searchHelper, (2 | DataSearchHelper.getSearchFlags(this.searchHelper)));
        // The error code and message are saved before handling and replace any earlier values.
        DataSearchHelper.setErrorCode(this.searchHelper, errorCode);
        DataSearchHelper.setErrorMessage(this.searchHelper, msg);
        DataSearchHelper.handleUserResult(this.searchHelper, result, this.searchKey, this.searchMode);
    }
}
