// Stand-in for the moai SQLite library's SQLiteDatabase (outside code): load() readies the platform SQLite (android.database.sqlite) that the stand-in hands on to.
package com.tencent.moai.database.sqlite;

import android.content.Context;
import android.database.DatabaseUtils;

/**
 * The library bundles its own SQLite build, loaded by {@link #load}. The stand-in uses the
 * platform's instead: load() opens an in-memory database once to check that it works and logs
 * its version.
 */
public class SQLiteDatabase {
    private static final String TAG = "SQLiteDatabase";

    private static boolean sLoaded;

    public static synchronized void load(Context context) {
        if (sLoaded) {
            return;
        }
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
        try {
            String version = DatabaseUtils.stringForQuery(db, "select sqlite_version()", null);
            SQLiteDebug.Log.i(TAG, "loaded for " + context.getPackageName() + ", SQLite " + version);
        } finally {
            db.close();
        }
        sLoaded = true;
    }
}
