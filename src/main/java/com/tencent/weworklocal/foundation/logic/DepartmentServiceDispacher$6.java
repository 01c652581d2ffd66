/*
 * Receives saas external contact search results. For a non-empty result, it copies every found
 * user into the local cache through CloudServiceUtil.refreshCloudToLocalCache, and reports the
 * converted result to callback only after that refresh answers through
 * DepartmentServiceDispacher$6$1.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.wework.foundation.callback.ISearchUserCallback;
import com.tencent.wework.foundation.logic.search.PageIterator;
import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.User;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

import java.util.ArrayList;
import java.util.List;

class DepartmentServiceDispacher$6 implements ISearchUserCallback {
    final DepartmentServiceDispacher dispacher;
    final com.tencent.weworklocal.foundation.callback.ISearchUserCallback callback;

    DepartmentServiceDispacher$6(DepartmentServiceDispacher dispacher, com.tencent.weworklocal.foundation.callback.ISearchUserCallback callback) {
        this.dispacher = dispacher;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, SearchUserResult saasSearchUserResult) {
        // A null or empty result has nothing to cache, so it is converted and reported at once.
        if (saasSearchUserResult == null || saasSearchUserResult.getSize() == 0) {
            this.callback.onResult(errorCode, ModelConverterUtil.convertToLocalSearchResult(saasSearchUserResult));
            return;
        }
        // The iterator yields pages of SearchedUser, and each page is flattened into one list; for
        // example, pages of 3 and 2 users give a list of 5 User objects.
        PageIterator it = saasSearchUserResult.iterator();
        List<User> allSearchUser = new ArrayList();
        while (it.hasNext()) {
            for (SearchedUser user : (SearchedUser[]) it.nextPage()) {
                allSearchUser.add(user.getUser());
            }
        }
        CloudServiceUtil.refreshCloudToLocalCache(allSearchUser, new DepartmentServiceDispacher$6$1(this, saasSearchUserResult, errorCode));
    }
}
