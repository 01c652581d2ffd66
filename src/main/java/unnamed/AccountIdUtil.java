package unnamed;

import java.util.regex.Pattern;

/** The form of an account id a user may be found by: a letter, then 5 to 19 letters, digits, '_' or '-'. */
public class AccountIdUtil {
    private static final Pattern ACCOUNT_ID = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_-]{5,19}$");

    private AccountIdUtil() {
    }

    public static boolean isAccountId(String text) {
        return text != null && ACCOUNT_ID.matcher(text.trim()).matches();
    }
}
