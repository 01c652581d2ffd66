package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;

import moai.httpdns.HttpDns;

/**
 * Writes the HttpDns library's log lines to the app's log (the debug menu's OSS log test).
 */
public class UfrLogListener implements HttpDns.LogListener {
    final DebugFlagSettingActivity2 activity;

    public UfrLogListener(DebugFlagSettingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLog(int level, String tag, String msg) {
        Logger2.log(level, tag, msg);
    }
}
