package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * Runs work off or on the main thread: post/postDelayed on one background worker thread,
 * runOnMainThread on the main Looper.
 */
public class ThreadUtil2 {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static volatile Handler sWorkerHandler;

    private ThreadUtil2() {
    }

    private static Handler worker() {
        Handler handler = sWorkerHandler;
        if (handler == null) {
            synchronized (ThreadUtil2.class) {
                handler = sWorkerHandler;
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("ww-worker", Process.THREAD_PRIORITY_BACKGROUND);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                    sWorkerHandler = handler;
                }
            }
        }
        return handler;
    }

    /** Runs the task on the background worker, after the tasks posted before it. */
    public static void post(Runnable task) {
        worker().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        worker().postDelayed(task, delayMillis);
    }

    /** Runs the task at once when called on the main thread, otherwise posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            sMainHandler.post(task);
        }
    }

    public static void runOnMainThread(Runnable task, long delayMillis) {
        sMainHandler.postDelayed(task, delayMillis);
    }

    /** Drops the task if it is still waiting to run on the main thread. */
    public static void removeCallbacks(Runnable task) {
        sMainHandler.removeCallbacks(task);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
