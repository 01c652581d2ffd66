package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Deletes cache files older than a week from the app's cache folders (internal and external), so
 * pictures and downloads cached long ago do not pile up.
 */
public class DeleteOldCacheTask implements Runnable {
    private static final String TAG = "DeleteOldCacheTask";

    static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    @Override
    public void run() {
        Context context = AppContext.context;
        if (context == null) {
            return;
        }
        long deadline = System.currentTimeMillis() - MAX_AGE_MS;
        int removed = deleteOlderThan(context.getCacheDir(), deadline)
                + deleteOlderThan(context.getExternalCacheDir(), deadline);
        Logger2.i(TAG, "old cache files removed: " + removed);
    }

    /** Walks the folder; emptied sub-folders are removed too, the folder itself is kept. */
    static int deleteOlderThan(File dir, long deadline) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        int removed = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                removed += deleteOlderThan(file, deadline);
                String[] left = file.list();
                if (left != null && left.length == 0) {
                    file.delete();
                }
            } else if (file.lastModified() < deadline && file.delete()) {
                removed++;
            }
        }
        return removed;
    }
}
