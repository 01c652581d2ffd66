package com.tencent.wework.timer;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.ToastUtil;

/**
 * Jobs run on the app's schedule, or at once from the debug menu.
 */
public class WwScheduledJobs {
    private WwScheduledJobs() {
    }

    /** Deletes the log files (files/log, where Logger2 writes them). */
    public static void clearLog() {
        File dir = new File(AppContext.context.getFilesDir(), "log");
        boolean deleted = FileUtil.delete(dir.getPath());
        Logger2.i("WwScheduledJobs", "clearLog", dir, deleted);
        ToastUtil.show(deleted ? "日志已清除" : "日志清除失败", 0);
    }
}
