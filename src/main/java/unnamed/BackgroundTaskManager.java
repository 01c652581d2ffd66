package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs tasks one after the other on a background thread and keeps them until they ran, so a
 * screen going away can drop the ones still waiting (clear).
 */
public class BackgroundTaskManager {
    public static final BackgroundTaskManager instance = new BackgroundTaskManager();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final ConcurrentLinkedQueue<Future<?>> mTasks = new ConcurrentLinkedQueue<>();

    private BackgroundTaskManager() {
    }

    public void submit(Runnable task) {
        mTasks.removeIf(Future::isDone);
        mTasks.add(mExecutor.submit(task));
    }

    /** Cancels the tasks that have not started yet; a running one finishes. */
    public void clear() {
        for (Future<?> task : mTasks) {
            task.cancel(false);
        }
        mTasks.clear();
    }
}
