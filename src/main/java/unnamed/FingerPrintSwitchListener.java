package unnamed;

import android.widget.CompoundButton;

import com.tencent.wework.login.controller.LoginConfigFingerPrintActivity;
import com.tencent.wework.login.model.AppLockSetting;
import com.zwfw.YueZhengYi.R;

/**
 * The fingerprint config's switch. Turned on, it asks for a finger: the recognised finger turns
 * the fingerprint lock on and closes the config; a cancel turns the switch back off. With no finger
 * enrolled on the device it stays off and the config's dialog points to the system settings.
 * Turned off, the fingerprint no longer locks the app.
 */
public class FingerPrintSwitchListener implements CompoundButton.OnCheckedChangeListener,
        FingerprintManagerProxy.AuthenticationCallback {
    private static final String TAG = "FingerPrintSwitchListener";

    private final LoginConfigFingerPrintActivity activity;

    public FingerPrintSwitchListener(LoginConfigFingerPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            AppLockSetting.setFingerPrintEnabled(false);
            return;
        }
        if (!FingerprintFactory.createInstance().hasEnrolledFingerprints()) {
            Logger2.i(TAG, "no finger enrolled");
            activity.getFingerPrintSwitch().setChecked(false);
            activity.showFingerPrintDialog();
            return;
        }
        activity.authenticateFingerPrint(this);
    }

    @Override
    public void onAuthenticationSucceeded() {
        AppLockSetting.setFingerPrintEnabled(true);
        ToastUtil.show(R.string.finger_print_set_success);
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onAuthenticationFailed() {
        // The prompt says so and the sensor listens on.
    }

    @Override
    public void onAuthenticationError(int errorCode) {
        Logger2.i(TAG, "fingerprint not set, error: " + errorCode);
        activity.getFingerPrintSwitch().setChecked(false);
    }
}
