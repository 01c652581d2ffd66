/*
 * Holds the user as given, without copying; getUser returns that same reference.
 */
package com.tencent.weworklocal.foundation.logic.search;

import com.tencent.weworklocal.foundation.model.User;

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
