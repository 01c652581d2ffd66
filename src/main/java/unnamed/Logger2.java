/*
 * Writes log messages to logcat and, when file output is on, to an in-memory buffer that is
 * appended to a per-process, per-day file. log clamps the level, drops the line if it is below
 * sMinLevel or both outputs are off, and formats the varargs once for both outputs. appendToFile
 * and flush share sBuffer under its lock; flush takes the text out under the lock and writes to
 * disk outside it. Until init finds AppContext.context and sets sLogDir, flush leaves the text in
 * the buffer.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. Messages are the varargs joined by spaces; levels are android.util.Log levels
 * (2 VERBOSE .. 7 ASSERT). Below the minimum level nothing is written. Lines go to logcat and,
 * when the file output is on, to a buffer that flush() appends to files/log/PREFIX_yyyyMMdd.log.
 * Logger.init sets the level and outputs, LogConfigurator.init the process prefix.
 */
public class Logger2 {
    private static final String TAG = "Logger2";

    /** The buffer is written out once it holds this many chars, without waiting for flush(). */
    private static final int FLUSH_THRESHOLD = 16 * 1024;

    /**
     * These fields are volatile, so a change made on one thread is seen by threads that log
     * afterwards.
     */
    static volatile int sMinLevel = Log.VERBOSE;
    static volatile boolean sLogcat = true;
    static volatile boolean sFile = false;
    static volatile String sPrefix = "M";

    private static final StringBuilder sBuffer = new StringBuilder();
    /**
     * Written only under the sBuffer lock; null until init finds a context.
     */
    private static File sLogDir;

    private Logger2() {
    }

    /** Takes the log folder from AppContext.context; called once the process prefix is known. */
    public static void init() {
        Context context = AppContext.context;
        synchronized (sBuffer) {
            if (context != null) {
                sLogDir = new File(context.getFilesDir(), "log");
            }
        }
        // This line itself goes through log, so it is dropped if the minimum level is above INFO
        // or both outputs are off.
        log(Log.INFO, TAG, "init prefix:", sPrefix, "minLevel:", sMinLevel, "logcat:", sLogcat,
                "file:", sFile, "dir:", sLogDir);
    }

    public static void v(String tag, Object... msgs) {
        log(Log.VERBOSE, tag, msgs);
    }

    public static void d(String tag, Object... msgs) {
        log(Log.DEBUG, tag, msgs);
    }

    public static void i(String tag, Object... msgs) {
        log(Log.INFO, tag, msgs);
    }

    public static void w(String tag, Object... msgs) {
        log(Log.WARN, tag, msgs);
    }

    public static void e(String tag, Object... msgs) {
        log(Log.ERROR, tag, msgs);
    }

    public static void log(int level, String tag, Object... msgs) {
        // Clamps the level to 2..7, so level 9 logs as ASSERT and 0 as VERBOSE; this also keeps
        // the "VDIWEA" index in appendToFile in range.
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level));
        // This check comes before formatting, so a filtered call builds no string.
        if (priority < sMinLevel || (!sLogcat && !sFile)) {
            return;
        }
        String text = format(msgs);
        // A null tag becomes empty for both outputs.
        String safeTag = tag == null ? "" : tag;
        if (sLogcat) {
            Log.println(priority, safeTag, text);
        }
        if (sFile) {
            appendToFile(priority, safeTag, text);
        }
    }

    /** Writes the buffered file lines out now (nothing to do while the file output is off). */
    public static void flush() {
        String pending;
        File dir;
        synchronized (sBuffer) {
            if (sBuffer.length() == 0 || sLogDir == null) {
                return;
            }
            // The text is taken and the buffer emptied under the lock, so lines logged during the
            // write go into the next flush.
            pending = sBuffer.toString();
            sBuffer.setLength(0);
            dir = sLogDir;
        }
        // If the folder cannot be created, the text already taken is dropped, not put back.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "flush: cannot create " + dir);
            return;
        }
        // The file name uses the day at flush time, so lines logged just before midnight and
        // flushed after it go into the next day's file.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(dir, sPrefix + "_" + day + ".log");
        // The file is opened in append mode, so each flush adds to that day's file.
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(pending.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "flush: " + file, e);
        }
    }

    private static void appendToFile(int priority, String tag, String text) {
        // The time is read before the lock is taken, so lines from different threads can land
        // slightly out of time order.
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        boolean full;
        synchronized (sBuffer) {
            // Line shape is [prefix][time][level letter][pid:thread][tag] text; level 4 (INFO)
            // gives index 2, the letter I.
            sBuffer.append('[').append(sPrefix).append("][").append(time).append("][")
                    .append("VDIWEA".charAt(priority - Log.VERBOSE)).append("][")
                    .append(android.os.Process.myPid()).append(':')
                    .append(Thread.currentThread().getName()).append("][").append(tag).append("] ")
                    .append(text).append('\n');
            // At 16,384 chars the buffer is flushed at once, and flush runs only after the lock is
            // released.
            full = sBuffer.length() >= FLUSH_THRESHOLD;
        }
        if (full) {
            flush();
        }
    }

    static String format(Object[] msgs) {
        if (msgs == null) {
            // A null varargs array logs as the word null.
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // Only the last Throwable among the arguments gets its stack trace appended; each one
        // still shows its toString in place.
        Throwable trace = null;
        for (int i = 0; i < msgs.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            Object msg = msgs[i];
            if (msg instanceof Throwable) {
                trace = (Throwable) msg;
                sb.append(msg);
            } else if (msg instanceof Object[]) {
                // Arrays are expanded, with nested object arrays handled recursively by
                // deepToString.
                sb.append(Arrays.deepToString((Object[]) msg));
            } else if (msg instanceof int[]) {
                sb.append(Arrays.toString((int[]) msg));
            } else if (msg instanceof long[]) {
                sb.append(Arrays.toString((long[]) msg));
            } else if (msg instanceof byte[]) {
                // Byte arrays are decoded as UTF-8 text rather than listed as numbers.
                sb.append(new String((byte[]) msg, StandardCharsets.UTF_8));
            } else {
                sb.append(msg);
            }
        }
        if (trace != null) {
            // The stack trace follows the joined message on its own lines.
            sb.append('\n').append(Log.getStackTraceString(trace));
        }
        return sb.toString();
    }
}
