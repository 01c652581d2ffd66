/*
 * Runnable that makes the main activity process its intent, read when run rather than when
 * constructed.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class HandleIntentRunnable implements Runnable {
    final WwMainActivity activity;

    public HandleIntentRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WwMainActivity.handleIntent(activity,activity.getIntent());
    }

}
