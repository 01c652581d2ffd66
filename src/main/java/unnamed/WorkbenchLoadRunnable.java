/*
 * Runnable that asks the main activity to load its workbench when executed, so loading can be
 * posted and run later.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class WorkbenchLoadRunnable implements Runnable {

    final WwMainActivity activity;

    public WorkbenchLoadRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WwMainActivity.loadWorkbench(activity);
    }
}
