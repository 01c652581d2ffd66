/*
 * Records a user search reply from the combined search in the helper. It sets bit 16 in the search
 * flags, stores the error code and message, then passes the result to the flagged user handler
 * with true. The key and mode are those read at construction.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchUserCallback2;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;

public class UserAndDepartmentFlaggedCallback implements ISearchUserCallback2 {
    final String searchKey;
    final int searchMode;
	final DataSearchHelper searchHelper;

    public UserAndDepartmentFlaggedCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.searchKey = DataSearchHelper.getSearchKey(this.searchHelper);
        this.searchMode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override
    public void onResult(int errorCode, String msg, SearchUserResult result) {
        Logger2.d("searchHelper", "SearchUserAndDepartment user error:", Integer.valueOf(errorCode));
        // The flag and error details are stored before the result is handled, and they overwrite
        // any earlier error values.
        DataSearchHelper.setSearchFlags(this.searchHelper, (DataSearchHelper.getSearchFlags(this.searchHelper) | 16));
        DataSearchHelper.setErrorCode(this.searchHelper, errorCode);
        DataSearchHelper.setErrorMessage(this.searchHelper, msg);
        DataSearchHelper.handleUserResultFlagged(this.searchHelper, result, this.searchKey, this.searchMode, true);
    }
}
