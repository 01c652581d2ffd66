/*
 * Runnable that logs the start of corporate app detail sync and then calls
 * FeatureSwitch.syncCorpAppDetail.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class SyncAppDetailRunnable implements Runnable {

    final WwMainActivity activity;

    public SyncAppDetailRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger2.i("WwMainActivity", "syncCorpAppDetail start.");
        FeatureSwitch.syncCorpAppDetail();
    }

}
