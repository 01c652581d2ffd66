/*
 * Routes external log output by level so that only the more important messages reach the app's own
 * log.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;

public class DebugLogSink implements ExternalLog.Printer {
    final DebugFlagSettingActivity2 activity;
    public DebugLogSink(DebugFlagSettingActivity2 _activity) {
        activity = _activity;
    }

    
@Override
public void log(int level, String tag, String msg, Throwable tr) {
            // Android levels run VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6, so INFO and above go
            // to Logger2, 3 goes to Log.d, and anything lower goes to Log.v.
            if (level >= Log.INFO) {
                Logger2.log(level, tag, msg, tr);
            } else {
                if (level == Log.DEBUG) {
                    Log.d(tag, msg, tr);
                } else {
                    Log.v(tag, msg, tr);
                }
            }
        }

}
