/*
 * Closes the no-finger-enrolled dialog and then opens the gesture set-up, started from the
 * fingerprint login-config activity the listener holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.login.controller.LoginConfigFingerPrintActivity;

/**
 * The no-finger-enrolled dialog's "use a gesture" action: the gesture set-up instead.
 */
public class UseGestureListener implements DialogInterface.OnClickListener {
    private final LoginConfigFingerPrintActivity activity;

    public UseGestureListener(LoginConfigFingerPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button that reaches this listener leads here, since which is not checked.
        dialog.dismiss();
        GestureBtnListener.startGestureConfig(activity);
    }
}
