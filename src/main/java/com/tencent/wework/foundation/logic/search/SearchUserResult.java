package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.User;
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil;

/**
 * The users a SaaS search found, read page by page through iterator().
 */
public class SearchUserResult {

    private final SearchedUser[] mUsers;

    public SearchUserResult(User[] users) {
        int n = users == null ? 0 : users.length;
        mUsers = new SearchedUser[n];
        for (int i = 0; i < n; i++) {
            mUsers[i] = new SearchedUser(users[i]);
        }
    }

    public int getSize() {
        return mUsers.length;
    }

    public PageIterator iterator() {
        return new PageIterator(mUsers);
    }

    /** The same users as local SaaS-only users, keeping this result as their origin. */
    public com.tencent.weworklocal.foundation.logic.search.SearchUserResult toLocalSearchUserResult() {
        return ModelConverterUtil.convertToLocalSearchResult(this);
    }
}
