package com.tencent.weworklocal.foundation.logic.search;

import com.tencent.weworklocal.foundation.model.User;

/**
 * The users a search found, read page by page through iterator(). A result converted from the
 * SaaS layer keeps the SaaS result it came from.
 */
public class SearchUserResult {

    private final SearchedUser[] mUsers;
    private com.tencent.wework.foundation.logic.search.SearchUserResult mSaasResult;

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

    public com.tencent.wework.foundation.logic.search.SearchUserResult getSaasSearchUserResult() {
        return mSaasResult;
    }

    public void setSaasSearchUserResult(com.tencent.wework.foundation.logic.search.SearchUserResult saasResult) {
        mSaasResult = saasResult;
    }
}
