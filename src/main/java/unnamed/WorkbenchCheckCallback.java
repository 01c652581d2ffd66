/*
 * Callback that, once a result arrives, checks the local workbench when the main activity reports
 * no workbench app available. The result's value is not consulted.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.callback.Callback1;

public class WorkbenchCheckCallback implements Callback1 {
    final WwMainActivity activity;

    public WorkbenchCheckCallback(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // The result must be a Boolean, or the cast throws.
        ensureWorkbench((Boolean) obj);
    }

    public void ensureWorkbench(Boolean ret) {
        if (!WwMainActivity.isWorkbenchAppAvailable(activity)) {
            WwMainActivity.checkLocalWorkbench(activity);
        }
    }
}
