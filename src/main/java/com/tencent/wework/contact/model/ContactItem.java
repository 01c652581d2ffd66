package com.tencent.wework.contact.model;

import com.tencent.weworklocal.foundation.model.User;

/**
 * One row of a contact list or picker. A row of type 1 is a user (mUser); the chat rules and the
 * picker's results read that user.
 */
public class ContactItem {
    /** The row's kind: 1 a user. */
    public int mType;
    /** The user of a type-1 row. */
    public User mUser;
    /** The row came from a search. */
    public boolean mIsSearchResult;

    public ContactItem(int type, User user, boolean isSearchResult) {
        this.mType = type;
        this.mUser = user;
        this.mIsSearchResult = isSearchResult;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        this.mUser = user;
    }
}
