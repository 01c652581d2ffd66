/*
 * Runnable that ends debug loading. It logs the end and clears the static
 * DebugFlags.isDebugLoading flag.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class DebugLoadingEndRunnable implements Runnable {
    final WwMainActivity activity;

    public DebugLoadingEndRunnable(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger2.i("WwMainActivity", "doDebugLoading end.");
        DebugFlags.isDebugLoading = false;
    }
}
