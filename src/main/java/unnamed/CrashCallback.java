package unnamed;

import android.app.Activity;
import android.util.Log;

import com.tencent.feedback.eup.CrashHandleListener;

/**
 * The app's hooks around a crash record: logs are flushed so the last lines reach the log file,
 * and the record gets the process, version and visible page.
 */
public class CrashCallback implements CrashHandleListener {
    private static final String TAG = "CrashCallback";

    @Override
    public void onCrashHandleStart(boolean isNativeCrashed) {
        Logger2.log(Log.ERROR, TAG, "crash handle start, native: " + isNativeCrashed);
        Logger2.flush();
    }

    @Override
    public String getCrashExtraMessage(boolean isNativeCrashed, String crashType, String crashStack) {
        Activity top = WwActivityManager.getInstance().getTopActivity();
        return "process: " + AppContext.getProcessName(AppContext.context)
                + ", version: " + AppContext.VERSION_NAME + "(" + AppContext.VERSION_CODE + ")"
                + ", buildNo: " + AppContext.buildNo
                + ", top: " + (top == null ? "" : top.getClass().getName())
                + ", native: " + isNativeCrashed;
    }

    @Override
    public void onCrashHandleEnd(boolean isNativeCrashed) {
        Logger2.flush();
    }
}
