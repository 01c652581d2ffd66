// Stand-in for the moai SQLite library's SQLiteDebug (outside code): its log level and pluggable logger.
package com.tencent.moai.database.sqlite;

public final class SQLiteDebug {

    /** Receives the library's log lines at or above the set level; priority as in android.util.Log. */
    public interface Logger {
        void println(int priority, String tag, String msg);
    }

    private SQLiteDebug() {
    }

    /** Without a logger, lines go to android.util.Log. */
    public static final class Log {
        private static volatile int sLevel = android.util.Log.INFO;
        private static volatile Logger sLogger;

        private Log() {
        }

        public static void setLevel(int level) {
            sLevel = level;
        }

        public static void setLogger(Logger logger) {
            sLogger = logger;
        }

        static void i(String tag, String msg) {
            println(android.util.Log.INFO, tag, msg);
        }

        private static void println(int priority, String tag, String msg) {
            if (priority < sLevel) {
                return;
            }
            Logger logger = sLogger;
            if (logger != null) {
                logger.println(priority, tag, msg);
            } else {
                android.util.Log.println(priority, tag, msg);
            }
        }
    }
}
