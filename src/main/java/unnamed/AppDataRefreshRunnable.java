/*
 * Runnable whose run asks the shared AppDataManager instance to refresh its data, whenever the
 * task is executed.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class AppDataRefreshRunnable implements Runnable {

    final WwMainActivity activity;

    public AppDataRefreshRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppDataManager.getInstance().refresh();
    }
}
