package com.tencent.wework.friends.model;

import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;

/**
 * The signed-in user's relation to other users: who is among the contacts and who is not.
 */
public class FriendsAddManager {
    private FriendsAddManager() {
    }

    /** How a user's card was reached (e.g. 102 from a group's member list), for adding the user as a friend. */
    public static class FriendAddType implements java.io.Serializable {
        public final int type;

        public FriendAddType(int type) {
            this.type = type;
        }
    }

    /**
     * A stranger is a user who is not among the signed-in user's contacts (the corp's colleagues
     * less those deleted). A null user is no stranger.
     */
    public static boolean isStranger(User user) {
        if (user == null) {
            return false;
        }
        return !ContactService.getService().IsContactAdded(user.getRemoteId());
    }
}
