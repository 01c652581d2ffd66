/*
 * Callback for a DlEngine request that reports its end state to the Android info log with the tag
 * DLEngine. A success reads "sdk2 ok" plus the response string, and a failure reads its error code
 * and message.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$26$4;

import org.jetbrains.annotations.NotNull;

public class DlEngineSecondLogCallback implements DlEngineCallback<DlEngineResponse> {
    final DebugFlagSettingActivity2$26$4 activity;
    public DlEngineSecondLogCallback(DebugFlagSettingActivity2$26$4 _activity) {
        activity = _activity;
    }

    
@Override
public void onSuccess(@NotNull DlEngineResponse resp) {
                            Log.i("DLEngine", "sdk2 ok " + resp.getString());
                        }

@Override
public void onFailed(int errorCode, @NotNull String errorMsg) {
                            Log.i("DLEngine", "onFailed: " + errorCode + " " + errorMsg);
                        }

/**
 * Progress rates are ignored, so no partial progress is logged.
 */
@Override
public void onProgress(float rate) {
                        }

}
