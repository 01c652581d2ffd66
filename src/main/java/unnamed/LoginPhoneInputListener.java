package unnamed;

import com.tencent.wework.common.views.LoginSuperActivity;

/**
 * Hands the phone input dialog's answer to the login screen that showed it.
 */
public class LoginPhoneInputListener implements PhoneInputListener {
    private final LoginSuperActivity activity;

    public LoginPhoneInputListener(LoginSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneInput(int key, String internationalCode, String phone) {
        activity.onPhoneInputListener(key, internationalCode, phone);
    }
}
