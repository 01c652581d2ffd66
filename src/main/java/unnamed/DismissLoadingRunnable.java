/*
 * Closes the main activity's loading dialog and shows the first fragment's content again. If
 * message encryption is enabled, it also schedules SyncMessageRunnable on the main thread three
 * seconds later.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;

public class DismissLoadingRunnable implements Runnable {
    final WwMainActivity activity;

    public DismissLoadingRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (WwMainActivity.getLoadingDialog(activity) != null) {
            try {
                WwMainActivity.getLoadingDialog(activity).dismiss();
            } catch (Exception e) {
                // A failed dismiss is only logged, and the dialog reference is still cleared
                // below.
                Logger2.w("WwMainActivity", "dismiss ", e);
            }
            WwMainActivity.setLoadingDialog(activity, (LoadingDialog) null);
            if (WwMainActivity.getFragments(activity)[0] != null) {
                ((SuperFragment) WwMainActivity.getFragments(activity)[0]).showFragmentContent(true);
            }
        }
        // This check runs even when no dialog was showing.
        if (MessageEncryptUtil.IsEncryptEnable()) {
            ThreadUtil2.runOnMainThread(new SyncMessageRunnable(this), 3000L);
        }
    }

}
