package unnamed;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * Closes the call page when the end of the call has been shown long enough.
 */
public class FinishRunnable implements Runnable {
    private final VoipCallActivity activity;

    public FinishRunnable(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishNoDelay();
    }
}
