/*
 * Advances the main activity's sync progress display by a random step each time it runs. Once the
 * conversation service reports sync state 1, it marks sync finished instead and stops
 * rescheduling.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ServiceManager;

public class SyncProgressRunnable implements Runnable {
    final WwMainActivity activity;

    public SyncProgressRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
        if (serviceManager.GetConversationService().GetSyncState() == 1) {
            WwMainActivity.setSyncFinished(activity, true);
            return;
        }
        // Math.random() times 5 truncates to 0 through 4, so each step adds 1 to 5.
        int progressRandom = (int) (Math.random() * 5.0d);
        int progressHelper = progressRandom + 1;
        WwMainActivity.setSyncProgress(activity, WwMainActivity.getSyncProgress(activity) + progressHelper);
        // Another update is scheduled only while the raw value stays under 100, and the shown
        // value is capped at 99. For example, 97 plus 4 gives 101, which stops rescheduling and
        // displays 99.
        if (WwMainActivity.getSyncProgress(activity) < 100) {
            WwMainActivity.scheduleProgressUpdate(activity);
        }
        WwMainActivity.setSyncProgress(activity, Math.min(WwMainActivity.getSyncProgress(activity), 99));
        WwMainActivity.updateSyncProgress(activity, WwMainActivity.getSyncProgress(activity));
    }
}
