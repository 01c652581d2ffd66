package com.tencent.wework.friends.model;

import android.content.Context;

import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import unnamed.CorpAccountHelper;
import unnamed.ToastUtil;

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

    /**
     * A friend: an outside contact the signed-in user has added, or a colleague among the
     * contacts. A null user is no friend.
     */
    public static boolean isFriend(User user) {
        if (user == null) {
            return false;
        }
        if (user.isOutFriend()) {
            return ContactService.getService().GetExternalRelation(user.getRemoteId()) == ContactService.RELATION_FRIEND;
        }
        return ContactService.getService().IsContactAdded(user.getRemoteId());
    }

    /**
     * Whether the card of a user of another corp may be opened: only when the signed-in corp
     * allows outside contacts; else the user is told so. onAllowed runs when it may.
     */
    public static boolean checkCanViewDetail(Context context, User user, Runnable onAllowed) {
        if (!CorpAccountHelper.isCorpAllowOutFriend()) {
            ToastUtil.showToast(R.string.contact_detail_cannot_view);
            return false;
        }
        if (onAllowed != null) {
            onAllowed.run();
        }
        return true;
    }
}
