package unnamed;

import android.content.Context;

/**
 * The mobile number the phone inputs start with: the one last verified on this device.
 */
public class PhoneNumberHelper {
    private static final String SP_NAME = "phone_number_helper";
    private static final String KEY_PHONE = "default_phone";

    private PhoneNumberHelper() {
    }

    public static String getDefaultPhone() {
        return AppContext.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_PHONE, "");
    }

    /** Remembers a number the user has just verified (by its SMS code). */
    public static void setDefaultPhone(String phone) {
        AppContext.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_PHONE, phone == null ? "" : phone).apply();
    }
}
