/*
 * Delivers a department search result to the search helper, using the key and mode captured when
 * the callback was created. It first marks department search as done.
 */
package unnamed;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ISearchDepartmentCallback;
import com.tencent.weworklocal.foundation.logic.search.SearchDepartmentResult;

public class DepartmentSearchCallback implements ISearchDepartmentCallback {
    final DataSearchHelper searchHelper;
    final String searchKey;
    final int searchMode;

    public DepartmentSearchCallback(DataSearchHelper helper) {
        this.searchHelper = helper;
        this.searchKey = DataSearchHelper.getSearchKey(this.searchHelper);
        this.searchMode = DataSearchHelper.getSearchMode(this.searchHelper);
    }

    @Override
    public void onResult(int errorCode, SearchDepartmentResult result) {
        Logger.d("searchHelper", "searchAllDepartments dept error:", Integer.valueOf(errorCode));
        // The done mark is set even when the error code is nonzero, since that code is only
        // logged.
        DataSearchHelper.setDepartmentSearched(this.searchHelper, true);
        DataSearchHelper.handleDepartmentResult(this.searchHelper, result, this.searchKey, this.searchMode);
    }
}
