// Stand-in for the embedded security SDK's logger (outside code, com.garsadex.sdk.utils.SFLogN):
// hands each line on to android.util.Log.
package com.garsadex.sdk.utils;

import android.util.Log;

public final class SFLogN {
    private SFLogN() {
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
}
