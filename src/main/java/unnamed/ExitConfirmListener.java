/*
 * Dialog button listener: on a click it logs the activity it holds and the pressed button, then
 * runs the exit action it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * The ok of the "meeting ended" notice: the exit goes on.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final VoipCallActivity activity;
    private final Runnable exit;

    public ExitConfirmListener(VoipCallActivity activity, Runnable exit) {
        this.activity = activity;
        this.exit = exit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Logger2.i("ExitConfirmListener", "onClick", activity, which);
        // The exit step is whatever Runnable the caller passed in.
        exit.run();
    }
}
