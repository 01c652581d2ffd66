package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread after a delay. */
public class Scheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
