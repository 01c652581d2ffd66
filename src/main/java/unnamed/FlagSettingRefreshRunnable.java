/*
 * Wraps the static FlagSettingRefresher.refresh() call in a Runnable so it can be passed to
 * anything that runs Runnables.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;

public class FlagSettingRefreshRunnable implements Runnable {
    final DebugFlagSettingActivity2 activity;
    public FlagSettingRefreshRunnable(DebugFlagSettingActivity2 _activity) {
        activity = _activity;
    }

    
@Override
public void run() {
                            FlagSettingRefresher.refresh();
                        }

}
