package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.weworklocal.foundation.model.User;
import com.tencent.wework.login.controller.LoginBindPhoneActivity;
import com.zwfw.YueZhengYi.R;

/**
 * Phone calls from the picker go out from the signed-in user's own mobile: without one bound, the
 * user is asked to bind it first.
 */
public class PhoneBindChecker {
    private PhoneBindChecker() {
    }

    /**
     * True when the signed-in user has no mobile bound: a dialog offers the bind-phone screen and
     * the caller stops. False when a mobile is bound and the caller may go on.
     */
    public static boolean checkBindPhone(final Activity activity) {
        User user = AccountUtil.getLoginUser();
        if (user != null && !StringUtil.isEmpty(user.getMobilePhone())) {
            return false;
        }
        DialogUtil2.showDialog(activity, null, AppContext.getString(R.string.login_bind_phone_tips),
                AppContext.getString(R.string.login_bind_phone_submit), AppContext.getString(R.string.common_cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        activity.startActivity(LoginBindPhoneActivity.createIntent(activity,
                                LoginBindPhoneActivity.BindType.BIND_PHONE));
                    }
                });
        return true;
    }
}
