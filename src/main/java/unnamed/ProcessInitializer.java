package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Main-process file housekeeping. init() runs in WwApplication.initMainProcess before the
 * foundation layer opens its files; the rest is deferred to start-up tasks.
 */
public class ProcessInitializer {
    private static final String TAG = "ProcessInitializer";

    /** Crash records and tombstones older than this are removed. */
    static final long RECORD_MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    private ProcessInitializer() {
    }

    /** Creates the data and temp folders the foundation layer and file code write to. */
    public static void init() {
        makeDir(FileUtil.getDataDir());
        makeDir(new File(String.valueOf(FileUtil.getDir(FileUtil.getTempDir()))));
        makeDir(new File(String.valueOf(FileUtil.getDir(FileUtil.getSubDir()))));
    }

    /**
     * Puts a .nomedia marker in the app's data folder, so the gallery does not index the app's
     * pictures and videos.
     */
    public static void markNoMedia() {
        File dataDir = FileUtil.getDataDir();
        if (dataDir == null || !makeDir(dataDir)) {
            return;
        }
        File marker = new File(dataDir, ".nomedia");
        try {
            if (!marker.exists() && !marker.createNewFile()) {
                Logger2.w(TAG, "markNoMedia: cannot create " + marker);
            }
        } catch (IOException e) {
            Logger2.w(TAG, "markNoMedia", e);
        }
    }

    /**
     * Removes the Java crash records (files/crash_report) and native tombstones (the private
     * "tomb" folder) that are older than a week.
     */
    public static void pruneCrashRecords() {
        Context context = AppContext.context;
        if (context == null) {
            return;
        }
        long deadline = System.currentTimeMillis() - RECORD_MAX_AGE_MS;
        int removed = pruneOlderThan(new File(context.getFilesDir(), "crash_report"), deadline)
                + pruneOlderThan(context.getDir("tomb", Context.MODE_PRIVATE), deadline);
        if (removed > 0) {
            Logger2.i(TAG, "pruneCrashRecords removed: " + removed);
        }
    }

    static int pruneOlderThan(File dir, long deadline) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        int removed = 0;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < deadline && file.delete()) {
                removed++;
            }
        }
        return removed;
    }

    private static boolean makeDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory() || dir.mkdirs()) {
            return true;
        }
        Logger2.w(TAG, "cannot create " + dir);
        return false;
    }
}
