package unnamed;

/**
 * Runs work off the main thread, through BackgroundTaskManager.
 */
public class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        BackgroundTaskManager.instance.submit(task);
    }
}
