/*
 * Runnable that runs DeferredInitializer.init for the stored main activity whenever it is
 * executed.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class InitDeferredRunnable implements Runnable {

    final WwMainActivity activity;

    public InitDeferredRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeferredInitializer.init(activity);
    }

}
