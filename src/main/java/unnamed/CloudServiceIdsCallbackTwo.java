/*
 * Receives a cloud-service-ID conversion result and logs it at INFO level under the activity's
 * tag.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$14;
import com.tencent.weworklocal.foundation.callback.IConvertCloudServiceIdsCallback;

public class CloudServiceIdsCallbackTwo implements IConvertCloudServiceIdsCallback {
    final DebugFlagSettingActivity2$14 activity;
    public CloudServiceIdsCallbackTwo(DebugFlagSettingActivity2$14 _activity) {
        activity = _activity;
    }

    
@Override
public void onResult(int mode, long[] cloudServiceIds, long[] localIds) {
                // The mode is followed by index 0 of the cloud array and index 0 of the local
                // array, so each result gives one line.
                Logger2.log(Log.INFO, "DebugFlagSettingActivity2", mode+", "+cloudServiceIds[0]+", "+localIds[0]);
            }

}
