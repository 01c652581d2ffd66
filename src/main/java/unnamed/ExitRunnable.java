package unnamed;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * Leaves the call page after the room was left (its end shows, then it closes).
 */
public class ExitRunnable implements Runnable {
    private final VoipCallActivity activity;

    public ExitRunnable(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
