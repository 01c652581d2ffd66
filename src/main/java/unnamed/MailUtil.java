package unnamed;

import android.util.Patterns;

import com.tencent.weworklocal.foundation.model.Mail;

/**
 * Mail addresses: the sender of a mail, and telling an address from other text.
 */
public class MailUtil {
    private MailUtil() {
    }

    /** The mail's sender address; "" for a mail without one. */
    public static String toMailAddress(Mail mail) {
        if (mail == null || mail.getInfo() == null) {
            return "";
        }
        return StringUtil.bytesToString(mail.getInfo().fromAddress);
    }

    /** Whether the text is one mail address (name@domain). */
    public static boolean isMailAddress(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}
