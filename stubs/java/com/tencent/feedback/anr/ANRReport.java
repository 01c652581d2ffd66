// Stand-in for the feedback (RDM) crash SDK's ANRReport (outside code): a watchdog thread that records the main thread's stack when it stops answering.
package com.tencent.feedback.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every 5 s a tick is posted to the main looper. A tick still pending after 5 s is one ANR: the
 * main thread's stack is logged and written to files/anr_report/, and no further tick is posted
 * until the main thread runs the pending one.
 */
public final class ANRReport {
    private static final String TAG = "ANRReport";
    private static final long TIMEOUT_MS = 5000L;

    private static Thread sWatchdog;

    private ANRReport() {
    }

    public static synchronized void startANRMonitor(Context context) {
        if (sWatchdog != null) {
            return;
        }
        final File dir = new File(context.getFilesDir(), "anr_report");
        final Handler main = new Handler(Looper.getMainLooper());
        sWatchdog = new Thread(() -> watch(main, dir), "ANRMonitor");
        sWatchdog.setDaemon(true);
        sWatchdog.start();
    }

    private static void watch(Handler main, File dir) {
        try {
            while (true) {
                AtomicBoolean answered = new AtomicBoolean();
                main.post(() -> answered.set(true));
                // Thread.sleep, not SystemClock.sleep: test hosts fake the latter's clock.
                Thread.sleep(TIMEOUT_MS);
                if (!answered.get()) {
                    report(main.getLooper().getThread(), dir);
                    while (!answered.get()) {
                        Thread.sleep(TIMEOUT_MS);
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void report(Thread mainThread, File dir) {
        StringBuilder text = new StringBuilder("ANR: main thread blocked over ")
                .append(TIMEOUT_MS).append(" ms\n");
        for (StackTraceElement element : mainThread.getStackTrace()) {
            text.append("    at ").append(element).append('\n');
        }
        Log.w(TAG, text.toString());
        if (dir.isDirectory() || dir.mkdirs()) {
            try (FileWriter out = new FileWriter(new File(dir, "anr_" + System.currentTimeMillis() + ".txt"))) {
                out.write(text.toString());
            } catch (IOException e) {
                Log.w(TAG, "cannot write anr record", e);
            }
        }
    }
}
