/*
 * Runnable that switches the main activity to the tab index fixed at construction, so a tab change
 * can be posted and run later.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;

public class TabSwitchRunnable implements Runnable {
    final WwMainActivity activity;
    final int curIndex;

    public TabSwitchRunnable(WwMainActivity activity, int newIndex) {
        this.activity = activity;
        this.curIndex = newIndex;
    }

    @Override
    public void run() {
        WwMainActivity.switchToTab(activity, curIndex);
    }
}
