package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.model.User;

/**
 * One user found by a search.
 */
public class SearchedUser {

    private final User mUser;

    public SearchedUser(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }
}
