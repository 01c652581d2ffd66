/*
 * Runnable that lets the main activity's main initialisation step be posted and run later.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class MainInitRunnable implements Runnable {
    final WwMainActivity activity;

    public MainInitRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WwMainActivity.runMainInit(activity);
    }


}
