package unnamed;

import android.util.Log;

/**
 * Debug-build crash handling on top of the crash report. A crash on any thread closes the app's
 * pages before the process dies, so no half-working page is left to be restored; the handler that
 * was installed before (the crash report's) still records the crash.
 */
public class CrashInitializer {
    private static final String TAG = "CrashInitializer";

    private static boolean sInstalled;

    private CrashInitializer() {
    }

    public static synchronized void init() {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    Logger2.log(Log.ERROR, TAG, "uncaught exception on " + thread.getName() + ": " + throwable);
                    WwActivityManager.getInstance().finishAllActivities();
                } catch (Throwable ignored) {
                    // The crash itself is what must be reported.
                } finally {
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            }
        });
        Logger2.i(TAG, "crash handler installed");
    }
}
