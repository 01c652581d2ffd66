/*
 * Passes a department search result from the combined user-and-department search to the helper,
 * with the key and mode read at construction. Unlike DepartmentSearchCallback, it does not mark
 * department search as done.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchDepartmentCallback;
import com.tencent.weworklocal.foundation.logic.search.SearchDepartmentResult;

public class UserAndDepartmentDeptSearchCallback implements ISearchDepartmentCallback {
    final String searchKey;
    final int searchMode;
    final DataSearchHelper searchHelper;

    public UserAndDepartmentDeptSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.searchKey = DataSearchHelper.getSearchKey(this.searchHelper);
        this.searchMode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override
    public void onResult(int errorCode, SearchDepartmentResult result) {
        Logger2.d("searchHelper", "SearchUserAndDepartmentLocal dept error:", Integer.valueOf(errorCode));
        // The error code is only logged and does not stop handling.
        DataSearchHelper.handleDepartmentResult(this.searchHelper, result, this.searchKey, this.searchMode);
    }
}
