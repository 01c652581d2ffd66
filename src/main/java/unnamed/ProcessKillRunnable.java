/*
 * When run, kills the app's own process by passing its PID to Process.killProcess, which ends
 * everything running in that process.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$20$5;

public class ProcessKillRunnable implements Runnable {
    final DebugFlagSettingActivity2$20$5 activity;
    public ProcessKillRunnable(DebugFlagSettingActivity2$20$5 _activity) {
        activity = _activity;
    }

    
@Override
public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }

}
