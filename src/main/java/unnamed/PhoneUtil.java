package unnamed;

import java.util.regex.Pattern;

/** Phone numbers as typed: an optional '+', then 3 to 20 digits, spaces or dashes between them. */
public class PhoneUtil {
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9][0-9 -]{1,28}[0-9]$");

    private PhoneUtil() {
    }

    /** A phone number (mobile or landline), e.g. "+86 755-1234567"; 3 to 20 digits. */
    public static boolean isPhoneNumber(String text) {
        if (text == null || !PHONE.matcher(text.trim()).matches()) {
            return false;
        }
        int digits = text.replaceAll("[^0-9]", "").length();
        return digits >= 3 && digits <= 20;
    }
}
