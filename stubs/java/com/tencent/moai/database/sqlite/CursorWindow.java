// Stand-in for the moai SQLite library's CursorWindow (outside code): the starting size of the windows its cursors fill.
package com.tencent.moai.database.sqlite;

public final class CursorWindow {
    /** The platform's usual window size until the app sets its own. */
    private static volatile int sDefaultSize = 2 * 1024 * 1024;

    private CursorWindow() {
    }

    /** Size in bytes of each new cursor's first window; a window grows when a row does not fit. */
    public static void setDefaultSize(int bytes) {
        if (bytes <= 0) {
            throw new IllegalArgumentException("window size must be positive: " + bytes);
        }
        sDefaultSize = bytes;
    }

    static int getDefaultSize() {
        return sDefaultSize;
    }
}
