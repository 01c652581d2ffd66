// Stand-in for the moai SQLite library's SQLiteCursor (outside code): a platform SQLiteCursor whose window starts at CursorWindow's default size and doubles when a row does not fit.
package com.tencent.moai.database.sqlite;

import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;

/**
 * Open a platform database with {@link #FACTORY} to get these cursors. When a row does not fit
 * into an empty window, the window is replaced by one twice the size (up to 64 MB), the listener
 * is told, and the fill is retried.
 */
public class SQLiteCursor extends android.database.sqlite.SQLiteCursor {
    private static final String TAG = "SQLiteCursor";
    private static final int MAX_WINDOW_SIZE = 64 * 1024 * 1024;

    /** Told each time a cursor's window has to grow. */
    public interface OnCursorWindowGrowListener {
        void onCursorWindowGrow(String sql, int oldSize, int newSize);
    }

    public static final android.database.sqlite.SQLiteDatabase.CursorFactory FACTORY =
            (db, driver, editTable, query) -> new SQLiteCursor(driver, editTable, query);

    private static volatile OnCursorWindowGrowListener sGrowListener;

    private final String sql;
    private int windowSize = CursorWindow.getDefaultSize();

    public SQLiteCursor(SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        super(driver, editTable, query);
        sql = query.toString();
    }

    public static void setOnCursorWindowGrowListener(OnCursorWindowGrowListener listener) {
        sGrowListener = listener;
    }

    @Override
    public int getCount() {
        while (true) {
            ensureWindow();
            try {
                return super.getCount();
            } catch (SQLiteBlobTooBigException e) {
                grow(e);
            }
        }
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        while (true) {
            ensureWindow();
            try {
                return super.onMove(oldPosition, newPosition);
            } catch (SQLiteBlobTooBigException e) {
                grow(e);
            }
        }
    }

    private void ensureWindow() {
        if (getWindow() == null) {
            setWindow(new android.database.CursorWindow(sql, windowSize));
        }
    }

    private void grow(SQLiteBlobTooBigException e) {
        int oldSize = windowSize;
        if (oldSize >= MAX_WINDOW_SIZE) {
            throw e;
        }
        windowSize = Math.min(oldSize * 2, MAX_WINDOW_SIZE);
        setWindow(new android.database.CursorWindow(sql, windowSize));
        SQLiteDebug.Log.i(TAG, "window grown " + oldSize + " -> " + windowSize + " for " + sql);
        OnCursorWindowGrowListener listener = sGrowListener;
        if (listener != null) {
            listener.onCursorWindowGrow(sql, oldSize, windowSize);
        }
    }
}
