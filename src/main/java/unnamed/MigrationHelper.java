package unnamed;

import android.content.Context;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Runs the one-time work after the app is installed over an older version. The version code that
 * last ran is kept in private preferences; a different one means a migration is due.
 */
public class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String PREFS = "app_migration";
    private static final String KEY_LAST_VERSION = "last_version_code";
    private static final String KEY_CLEAN_PENDING = "legacy_clean_pending";

    private MigrationHelper() {
    }

    /** True on the first start of a new version code (a fresh install included). */
    public static boolean needsMigration() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getInt(KEY_LAST_VERSION, 0) != AppContext.VERSION_CODE;
    }

    /**
     * Records the running version and leaves the cleanup of the old version's temporary files to
     * the deferred cleanLegacyFiles, so start-up does not wait on disk work.
     */
    public static void runMigration(boolean needMigration) {
        if (!needMigration) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        int from = prefs.getInt(KEY_LAST_VERSION, 0);
        prefs.edit()
                .putInt(KEY_LAST_VERSION, AppContext.VERSION_CODE)
                // A fresh install has no old files.
                .putBoolean(KEY_CLEAN_PENDING, from != 0)
                .apply();
        Logger2.log(Log.INFO, TAG, "migrate from " + from + " to " + AppContext.VERSION_CODE);
    }

    /** Empties the temp folder the previous version left, once per migration. */
    public static void cleanLegacyFiles() {
        SharedPreferences prefs = prefs();
        if (prefs == null || !prefs.getBoolean(KEY_CLEAN_PENDING, false)) {
            return;
        }
        File tempDir = new File(String.valueOf(FileUtil.getDir(FileUtil.getTempDir())));
        File[] files = tempDir.listFiles();
        int removed = 0;
        if (files != null) {
            for (File file : files) {
                FileUtil.delete(file.getAbsolutePath());
                removed++;
            }
        }
        prefs.edit().putBoolean(KEY_CLEAN_PENDING, false).apply();
        Logger2.i(TAG, "cleanLegacyFiles removed: " + removed);
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
