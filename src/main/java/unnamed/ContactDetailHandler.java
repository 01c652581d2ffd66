package unnamed;

import com.tencent.wework.contact.controller.CustomerServiceContactDetailCommonActivity;
import com.tencent.weworklocal.foundation.model.User;

/**
 * Loads the user a contact card shows, with the signed-in user's relation to it, and hands it to
 * the card (onUserLoaded).
 */
public abstract class ContactDetailHandler {

    /** What the card was opened with: the user's vid. */
    public static class Param {
        public final long userVid;

        public Param(long userVid) {
            this.userVid = userVid;
        }
    }

    /** The user shown and the relation (ContactService.RELATION_*: 2 an added friend). */
    public static class UserInfo {
        public final User mUser;
        public final int relationState;

        public UserInfo(User user, int relationState) {
            this.mUser = user;
            this.relationState = relationState;
        }
    }

    protected final CustomerServiceContactDetailCommonActivity activity;
    protected final Param param;

    protected ContactDetailHandler(CustomerServiceContactDetailCommonActivity activity, Param param) {
        this.activity = activity;
        this.param = param;
    }

    /** Loads the user; the card gets it on the main thread. */
    public abstract void load();
}
