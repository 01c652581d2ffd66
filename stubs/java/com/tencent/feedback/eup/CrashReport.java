// Stand-in for the feedback (RDM) crash SDK's CrashReport (outside code): records Java crashes to files through an uncaught-exception handler; there is no upload server.
package com.tencent.feedback.eup;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Java crashes are written to files/crash_report/ and then handed on to the handler that was
 * installed before. Native crash capture needs the SDK's native library, which the stand-in lacks:
 * it only keeps the tombstone directory and lists what earlier runs left there.
 */
public final class CrashReport {
    private static final String TAG = "CrashReport";

    private static volatile boolean sLogAble;
    private static volatile boolean sVerbose;
    private static volatile boolean sCrashReportAble = true;
    private static volatile boolean sNativeCrashReportAble = true;
    private static volatile String sDeviceId = "";
    private static volatile File sRecordDir;
    private static volatile File sNativeDir;
    private static volatile CrashHandleListener sListener;

    private CrashReport() {
    }

    /** logAble: log the SDK's steps; verbose: also log each crash record in full. */
    public static void setLogAble(boolean logAble, boolean verbose) {
        sLogAble = logAble;
        sVerbose = verbose;
    }

    public static void setDeviceId(Context context, String deviceId) {
        sDeviceId = deviceId == null ? "" : deviceId;
    }

    /**
     * Installs the handler once per process; a later call only replaces the listener. In the
     * upload process the records left by earlier runs are listed (nothing is sent anywhere).
     * uploadListener and strategy are the SDK's optional upload hooks and are not used here.
     */
    public static synchronized void initCrashReport(Context context, CrashHandleListener listener,
            Object uploadListener, boolean isUploadProcess, Object strategy) {
        sListener = listener;
        sRecordDir = new File(context.getFilesDir(), "crash_report");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ReportingHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ReportingHandler(current));
        }
        if (isUploadProcess) {
            listPending(sRecordDir, "crash record");
        }
        log("initCrashReport, upload process: " + isUploadProcess);
    }

    public static void initNativeCrashReport(Context context, String tombDir, boolean debug) {
        File dir = new File(tombDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create native crash dir " + tombDir);
            return;
        }
        sNativeDir = dir;
        if (sNativeCrashReportAble) {
            listPending(dir, "native tombstone");
        }
        log("initNativeCrashReport, dir: " + tombDir + ", debug: " + debug);
    }

    public static void setCrashReportAble(boolean enable) {
        sCrashReportAble = enable;
    }

    public static void setNativeCrashReportAble(boolean enable) {
        sNativeCrashReportAble = enable;
    }

    /** Debug: records a Java crash of the calling thread as the handler would, without ending the run. */
    public static void testJavaCrash() {
        record(Thread.currentThread(), new RuntimeException("CrashReport.testJavaCrash"));
    }

    /** Debug: records a native crash (the stand-in has no native library to crash). */
    public static void testNativeCrash() {
        record(Thread.currentThread(), new Error("CrashReport.testNativeCrash: native crash (SIGSEGV)"));
    }

    /** Debug: records an ANR of the calling thread. */
    public static void testANRCrash() {
        record(Thread.currentThread(), new IllegalStateException("CrashReport.testANRCrash: application not responding"));
    }

    private static void listPending(File dir, String what) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            log("pending " + what + ": " + file.getName() + " (" + file.length() + " bytes)");
        }
    }

    private static void log(String msg) {
        if (sLogAble) {
            Log.i(TAG, msg);
        }
    }

    private static void record(Thread thread, Throwable throwable) {
        CrashHandleListener listener = sListener;
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        String crashType = throwable.getClass().getName();
        String extra = null;
        if (listener != null) {
            listener.onCrashHandleStart(false);
            extra = listener.getCrashExtraMessage(false, crashType, stack.toString());
        }
        long time = System.currentTimeMillis();
        String text = "time: " + time
                + "\npid: " + Process.myPid()
                + "\nthread: " + thread.getName()
                + "\ndeviceId: " + sDeviceId
                + "\ntype: " + crashType
                + "\nextra: " + (extra == null ? "" : extra)
                + "\n" + stack;
        Log.e(TAG, "java crash on thread " + thread.getName() + ": " + throwable);
        if (sVerbose) {
            Log.e(TAG, text);
        }
        File dir = sRecordDir;
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            try (FileWriter out = new FileWriter(new File(dir, "java_" + time + ".txt"))) {
                out.write(text);
            } catch (IOException e) {
                Log.w(TAG, "cannot write crash record", e);
            }
        }
        if (listener != null) {
            listener.onCrashHandleEnd(false);
        }
    }

    private static final class ReportingHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        ReportingHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            try {
                if (sCrashReportAble) {
                    record(thread, throwable);
                }
            } catch (Throwable e) {
                Log.w(TAG, "crash handling failed", e);
            } finally {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        }
    }
}
