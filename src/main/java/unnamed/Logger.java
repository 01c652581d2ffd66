package unnamed;

import android.util.Log;

/**
 * The older logging front; it writes through Logger2 and owns the output switches both share.
 */
public class Logger {

    private Logger() {
    }

    /**
     * Sets what is logged and where: verbose and debug open VERBOSE and DEBUG lines (otherwise
     * INFO and above only), logcat and file switch the two outputs.
     */
    public static void init(boolean verbose, boolean debug, boolean logcat, boolean file) {
        Logger2.sMinLevel = verbose ? Log.VERBOSE : debug ? Log.DEBUG : Log.INFO;
        Logger2.sLogcat = logcat;
        Logger2.sFile = file;
    }

    public static void log(int level, String tag, Object... msgs) {
        Logger2.log(level, tag, msgs);
    }

    public static void d(String tag, Object... msgs) {
        Logger2.log(Log.DEBUG, tag, msgs);
    }

    public static void i(String tag, Object... msgs) {
        Logger2.log(Log.INFO, tag, msgs);
    }

    public static void w(String tag, Object... msgs) {
        Logger2.log(Log.WARN, tag, msgs);
    }

    public static void e(String tag, Object... msgs) {
        Logger2.log(Log.ERROR, tag, msgs);
    }
}
