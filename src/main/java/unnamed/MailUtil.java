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

    /** Collects the mail's attachment (its name) into the user's favorites and tells the user. */
    public static void favoriteAttachment(android.app.Activity activity, Mail mail, int index) {
        com.tencent.weworklocal.foundation.model.pb.WwMail.MailAttachment attachment = mail.getInfo().attachList[index];
        wwcore.Favorites.get().addText(AccountUtil.getVid(), 0L, StringUtil.bytesToString(attachment.name));
        ToastUtil.show(com.zwfw.YueZhengYi.R.string.favorite_add_success);
    }
}
