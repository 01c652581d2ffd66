package unnamed;

import com.tencent.weworklocal.foundation.model.User;

/**
 * What the app knows of one user for showing it (here the signed-in user's profile,
 * AccountUtil.getProfile): the user and its main unit.
 */
public class ListStateHelper {
    public User mUser;

    public ListStateHelper(User user) {
        this.mUser = user;
    }

    /** The party id of the user's main unit; 0 when the user has none. */
    public long getMainUnitPartyId() {
        if (mUser == null || mUser.getMainUnitInfo() == null) {
            return 0;
        }
        return mUser.getMainUnitInfo().partyid;
    }
}
