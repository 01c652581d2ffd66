package com.tencent.wework.common.utils;

import unnamed.Logger2;

/**
 * The command parser's switches: setOpenLog turns its trace log on or off.
 */
public class CmdParser {
    private static final String TAG = "CmdParser";

    private static volatile boolean sOpenLog;

    private CmdParser() {
    }

    public static void setOpenLog(boolean openLog) {
        if (sOpenLog != openLog) {
            Logger2.i(TAG, "setOpenLog", openLog);
        }
        sOpenLog = openLog;
    }
}
