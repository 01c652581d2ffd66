/*
 * Logs a DlEngine request's result at info level under the tag DLEngine. A success is tagged "sdk2
 * ok" with the response string, and a failure shows its code and message.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$11$12;

import org.jetbrains.annotations.NotNull;

public class DlEngineSecondCallback implements DlEngineCallback<DlEngineResponse> {
    final DebugFlagSettingActivity2$11$12 activity;
    public DlEngineSecondCallback(DebugFlagSettingActivity2$11$12 _activity) {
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
 * Progress callbacks do nothing, so the log shows only the final success or failure.
 */
@Override
public void onProgress(float rate) {
                }

}
