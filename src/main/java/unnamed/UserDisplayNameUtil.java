package unnamed;

import com.tencent.weworklocal.foundation.model.User;

/**
 * The name a user is shown by: the user's display name, "" for no user or no name.
 */
public class UserDisplayNameUtil {

    private UserDisplayNameUtil() {
    }

    public static String getDisplayName(User user) {
        String name = user == null ? null : user.getDisplayName();
        return name == null ? "" : name;
    }
}
