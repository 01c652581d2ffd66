/*
 * Packs the app's log files into a zip for the launch module's service. The service is reached
 * through one shared instance, and its only operation flushes the logger first. It then zips each
 * file in the files/log directory into a timestamped archive under log_upload and logs the
 * archive's path and size.
 */
package com.tencent.wework.launch.api;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.ThreadUtil2;

/**
 * The launch module's service as other modules reach it.
 */
public interface ILaunch {

    static ILaunch get() {
        return Default.INSTANCE;
    }

    /** Packs the log files into log_upload/ for the log server; off the main thread. */
    void uploadLog();

    final class Default implements ILaunch {
        static final Default INSTANCE = new Default();

        private Default() {
        }

        @Override
        public void uploadLog() {
            ThreadUtil2.post(() -> {
                // Flushing first lets buffered log lines reach the files before they are read.
                Logger2.flush();
                // listFiles returns null when the directory is missing, and the loop then writes
                // an empty zip.
                File[] logs = new File(AppContext.context.getFilesDir(), "log").listFiles();
                // The millisecond timestamp in the name keeps each pack from overwriting an
                // earlier one.
                File zip = new File(FileUtil.getDir("log_upload"), "log_" + System.currentTimeMillis() + ".zip");
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    for (File log : logs == null ? new File[0] : logs) {
                        out.putNextEntry(new ZipEntry(log.getName()));
                        try (InputStream in = new FileInputStream(log)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        out.closeEntry();
                    }
                } catch (IOException e) {
                    Logger2.w("ILaunch", "uploadLog", e);
                    // Returning here skips the success line, but the partly written zip stays on
                    // disk.
                    return;
                }
                Logger2.i("ILaunch", "uploadLog packed", zip, zip.length());
            });
        }
    }
}
