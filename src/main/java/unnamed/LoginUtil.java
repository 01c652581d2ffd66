package unnamed;

/**
 * What a sign-in step needs of the signed-in account.
 */
public class LoginUtil {
    private LoginUtil() {
    }

    /** The account the sign-in is for (its account name). */
    public static String getLoginParam() {
        return AccountUtil.getAccountName();
    }
}
