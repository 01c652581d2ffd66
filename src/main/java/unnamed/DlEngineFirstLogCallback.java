/*
 * Callback for a DlEngine request that writes both outcomes to the Android info log under the
 * DLEngine tag. A success prints "sdk1 ok" plus the response string, and a failure prints the
 * error code and message.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$26$5;

import org.jetbrains.annotations.NotNull;

public class DlEngineFirstLogCallback implements DlEngineCallback<DlEngineResponse> {
    final DebugFlagSettingActivity2$26$5 activity;
    public DlEngineFirstLogCallback(DebugFlagSettingActivity2$26$5 _activity) {
        activity = _activity;
    }

    
@Override
public void onSuccess(@NotNull DlEngineResponse resp) {
                                        Log.i("DLEngine", "sdk1 ok " + resp.getString());
                                    }

@Override
public void onFailed(int errorCode, @NotNull String errorMsg) {
                                        Log.i("DLEngine", "onFailed: " + errorCode + " " + errorMsg);
                                    }

/**
 * Progress updates are received and dropped, so nothing is logged while the request is still
 * running.
 */
@Override
public void onProgress(float rate) {
                                    }

}
