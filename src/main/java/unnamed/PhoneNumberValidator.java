package unnamed;

import android.util.Patterns;

import com.tencent.wework.contact.model.ContactItem;

/**
 * Checks the numbers the picker would call out to.
 */
public class PhoneNumberValidator {
    public static final PhoneNumberValidator INSTANCE = new PhoneNumberValidator();

    private PhoneNumberValidator() {
    }

    /** Whether the row's mobile cannot be dialled: empty, or not a phone number once spaces and dashes go. */
    public boolean isInvalidPhone(ContactItem item) {
        String mobile = item == null ? null : item.getMobile();
        if (StringUtil.isEmpty(mobile)) {
            return true;
        }
        String number = mobile.replace(" ", "").replace("-", "");
        return !Patterns.PHONE.matcher(number).matches();
    }
}
