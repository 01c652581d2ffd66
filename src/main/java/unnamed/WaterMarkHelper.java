package unnamed;

import com.tencent.weworklocal.foundation.model.User;

/**
 * The text the corp's watermark draws over lists of people: who is looking.
 */
public class WaterMarkHelper {
    private WaterMarkHelper() {
    }

    /** The signed-in user's name and account ("" before sign-in). */
    public static String getWaterMark() {
        User user = AccountUtil.getLoginUser();
        if (user == null) {
            return "";
        }
        String account = user.getInfo().acctid;
        return StringUtil.isEmpty(account) ? user.getName() : user.getName() + " " + account;
    }
}
