package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.login.controller.LoginConfigFingerPrintActivity;

/**
 * The no-finger-enrolled dialog's OK: the system settings, to enrol a finger there.
 */
public class OkListener implements DialogInterface.OnClickListener {
    private final LoginConfigFingerPrintActivity activity;

    public OkListener(LoginConfigFingerPrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openSystemSettings();
    }
}
