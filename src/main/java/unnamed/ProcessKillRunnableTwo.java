/*
 * When run, ends the current app process by calling Process.killProcess with myPid, stopping
 * everything that runs in that process.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$23$3;

public class ProcessKillRunnableTwo implements Runnable {
    final DebugFlagSettingActivity2$23$3 activity;
    public ProcessKillRunnableTwo(DebugFlagSettingActivity2$23$3 _activity) {
        activity = _activity;
    }

    
@Override
public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

}
