package unnamed;

/**
 * Hands out HTTP tasks, at most MAX_TASKS at a time; a task goes back with release.
 */
public class HttpRequestPool {
    private static final int MAX_TASKS = 4;
    private static final HttpRequestPool sInstance = new HttpRequestPool();

    private int mInUse;

    private HttpRequestPool() {
    }

    public static HttpRequestPool getInstance() {
        return sInstance;
    }

    /** A task for the url; null when all are in use. */
    public synchronized HttpTask acquire(String url) {
        if (mInUse >= MAX_TASKS) {
            return null;
        }
        mInUse++;
        return new HttpTask(url);
    }

    /** Gives a task back (null is ignored). */
    public synchronized void release(HttpTask task) {
        if (task != null) {
            task.close();
            mInUse--;
        }
    }
}
