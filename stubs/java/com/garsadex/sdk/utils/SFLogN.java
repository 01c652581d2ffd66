// Stand-in for the embedded security SDK's logger (outside code, com.garsadex.sdk.utils.SFLogN):
// hands each line on to android.util.Log.
package com.garsadex.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class SFLogN {
    private static volatile String sLogBasePath = "";

    private SFLogN() {
    }

    /** Sets the log folder: sdk_log/ under the app's files. */
    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "sdk_log");
        dir.mkdirs();
        sLogBasePath = dir.getAbsolutePath() + File.separator;
    }

    public static String getLogBasePath() {
        return sLogBasePath;
    }

    /** 1: the log file; 2: also the console. The stand-in always logs to logcat: it notes the mode. */
    public static void updateLogMode(Context context, int mode) {
        Log.i("SFLogN", "log mode " + mode);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void warn2(String tag, String msg, String detail) {
        Log.w(tag, msg + ": " + detail);
    }

    public static void error2(String tag, String msg, String detail) {
        Log.e(tag, msg + ": " + detail);
    }

    public static void warn2(String tag, String msg, String detail, Throwable tr) {
        Log.w(tag, msg + ": " + detail, tr);
    }

    public static void error2(String tag, String msg, String detail, Throwable tr) {
        Log.e(tag, msg + ": " + detail, tr);
    }
}
