package unnamed;

import android.content.DialogInterface;
import android.os.Process;

import com.tencent.wework.launch.WwApplication;

/**
 * The button of the invalid-signature dialog: a tampered package may not go on running, so the
 * process ends.
 */
public class SignatureDialogListener implements DialogInterface.OnClickListener {
    private static final String TAG = "WwApplication";

    final WwApplication owner;

    public SignatureDialogListener(WwApplication owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger2.log(6, TAG, "invalid signature confirmed, exit");
        Logger2.flush();
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }
}
