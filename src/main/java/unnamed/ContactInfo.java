package unnamed;

import com.tencent.weworklocal.foundation.model.User;

/**
 * Contact helpers.
 */
public class ContactInfo {

    private ContactInfo() {
    }

    /** How a user is written in the log. */
    public static class LogFormatter {

        private LogFormatter() {
        }

        /** The user's id and name; "null" for none. */
        public static String describe(User user) {
            return user == null ? "null" : user.toStringVidName();
        }
    }
}
