package unnamed;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * The call page's set-up after it is up: its orientation from the page shown.
 */
public class InitRunnable implements Runnable {
    private final VoipCallActivity activity;

    public InitRunnable(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.updateOrientation();
        }
    }
}
