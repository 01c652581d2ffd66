package unnamed;

import com.tencent.weworklocal.foundation.model.User;

/**
 * Questions about a user that may be missing (a sender not loaded yet, or one who left).
 */
public class UserWrapper {
    private final User user;

    private UserWrapper(User user) {
        this.user = user;
    }

    /** A user that left the corp comes back from the core as an empty record (no vid). */
    public boolean isDeleted() {
        return user == null || user.getInfo() == null || user.getRemoteId() == 0L;
    }

    /** Makes the wrappers. */
    public static class Factory {
        private Factory() {
        }

        public static UserWrapper wrap(User user) {
            return new UserWrapper(user);
        }
    }
}
