/*
 * Runnable that finds the running main activity through the activity manager and refreshes it if
 * one exists; run does not use the stored web activity.
 */
package unnamed;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.launch.WwMainActivity;

public class MainActivityRefreshTask implements Runnable {
    final JsWebActivity activity;

    public MainActivityRefreshTask(JsWebActivity jsWebActivity) {
        this.activity = jsWebActivity;
    }

    @Override
    public void run() {
        WwMainActivity activity = (WwMainActivity) WwActivityManager.getInstance().findActivity(WwMainActivity.class);
        if (activity != null) {
            activity.refresh();
        }

    }
}
