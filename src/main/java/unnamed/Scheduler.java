package unnamed;

/** Runs work on the main thread after a delay. */
public class Scheduler {

    public static void runDelayed(Runnable task, long delayMillis) {
        ThreadUtil2.runOnMainThread(task, delayMillis);
    }
}
