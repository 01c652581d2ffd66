/*
 * Runnable for the later initialisation stage of the main activity. It sets up delayed views first
 * and delayed services after them.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class MainPostInitRunnable implements Runnable {
    final WwMainActivity activity;

    public MainPostInitRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WwMainActivity.initDelayedViews(activity);
        WwMainActivity.initDelayedServices(activity);
    }
}
