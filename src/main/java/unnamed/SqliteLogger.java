package unnamed;

import com.tencent.moai.database.sqlite.SQLiteDebug;
import com.tencent.wework.launch.WwApplication;

/**
 * Sends the SQLite library's log lines into the app log, so database problems land in the log
 * files with everything else.
 */
public class SqliteLogger implements SQLiteDebug.Logger {
    private final WwApplication application;

    public SqliteLogger(WwApplication application) {
        this.application = application;
    }

    @Override
    public void println(int priority, String tag, String msg) {
        Logger2.log(priority, "SQLite." + tag, msg);
    }
}
