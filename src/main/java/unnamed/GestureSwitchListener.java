package unnamed;

import android.view.View;

import com.tencent.wework.login.controller.LoginConfigFingerPrintActivity;

/**
 * The fingerprint config's row on a device without a sensor, a link to the gesture set-up.
 */
public class GestureSwitchListener implements View.OnClickListener {
    private final LoginConfigFingerPrintActivity activity;

    public GestureSwitchListener(LoginConfigFingerPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GestureBtnListener.startGestureConfig(activity);
    }
}
