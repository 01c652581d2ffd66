// Stand-in for the chromium base ThreadUtils of the embedded web core (outside code): runs tasks on the UI (main) thread.
package org.wwchromium.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static Handler sUiHandler;

    private ThreadUtils() {
    }

    private static synchronized Handler uiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    /** Runs the task now when called on the UI thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            uiHandler().post(task);
        }
    }
}
