package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.login.controller.LoginVerifyFingerPrintActivity;

/**
 * The fingerprint verify screen's button: asks for a finger, and the recognised one lets the user
 * in (the screen closes over the app). A cancelled scan leaves the screen up to try again.
 */
public class FingerPrintClickListener implements View.OnClickListener,
        FingerprintManagerProxy.AuthenticationCallback {
    private static final String TAG = "FingerPrintClickListener";

    private final LoginVerifyFingerPrintActivity outer;
    private final LoginVerifyFingerPrintActivity activity;

    public FingerPrintClickListener(LoginVerifyFingerPrintActivity outer, LoginVerifyFingerPrintActivity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.authenticateFingerPrint(this);
    }

    @Override
    public void onAuthenticationSucceeded() {
        Logger2.i(TAG, "fingerprint verified");
        outer.setResult(Activity.RESULT_OK);
        outer.finish();
    }

    @Override
    public void onAuthenticationFailed() {
        // The prompt says so and the sensor listens on.
    }

    @Override
    public void onAuthenticationError(int errorCode) {
        Logger2.i(TAG, "fingerprint not verified, error: " + errorCode);
    }
}
