package unnamed;

import android.view.View;

import com.tencent.wework.login.controller.LoginConfigFingerPrintActivity;
import com.tencent.wework.login.controller.LoginConfigGestureActivity;
import com.tencent.wework.setting.controller.SettingGestureActivity;

/**
 * The fingerprint config's "use a gesture" button: hands over to the gesture set-up.
 */
public class GestureBtnListener implements View.OnClickListener {
    private final LoginConfigFingerPrintActivity activity;

    public GestureBtnListener(LoginConfigFingerPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        startGestureConfig(activity);
    }

    /** Opens the gesture set-up in place of the fingerprint config. */
    static void startGestureConfig(LoginConfigFingerPrintActivity activity) {
        activity.startActivity(SettingGestureActivity.makeIntent(activity, LoginConfigGestureActivity.class,
                SettingGestureActivity.STATE_SET, false));
        activity.finish();
    }
}
