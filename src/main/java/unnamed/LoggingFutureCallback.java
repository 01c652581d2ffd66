/*
 * Future callback that surfaces errors in two places, as a toast showing the code and message and
 * as an error log entry under the activity's tag. Completion does nothing.
 */
package unnamed;

import com.tencent.mm.api.FutureCallback;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$37;

public class LoggingFutureCallback extends FutureCallback {
    final DebugFlagSettingActivity2$37 activity;
    public LoggingFutureCallback(DebugFlagSettingActivity2$37 _activity) {
        activity = _activity;
    }

    
@Override
public void onError(int err, String errMsg) {
                    ToastUtil.show(err + " " + errMsg);
                    Logger.e("DebugFlagSettingActivity2", err, errMsg);
                }

@Override
public void onComplete() {
                }

}
