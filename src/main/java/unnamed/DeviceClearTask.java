/*
 * Runnable that calls FileUtil.T on the paths from FileUtil.bvo and FileUtil.bvv in turn and logs
 * each path with its boolean result. It then posts DeviceClearResultRunnable to the main thread to
 * close the loading dialog and show the message.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

final class DeviceClearTask implements Runnable {
    final LoadingDialog progressDialog;
    final Activity activity;
    final String message;

    DeviceClearTask(LoadingDialog loadingDialog, Activity activity, String statusMessage) {
        this.progressDialog = loadingDialog;
        this.activity = activity;
        this.message = statusMessage;
    }

    @Override
    public void run() {
        // Each path has its own try block, so a failure on the first still lets the second run.
        try {
            boolean success = FileUtil.T(new File(FileUtil.bvo()));
            Logger.w("AccountHelp", "deviceCleared delDir Path: " + FileUtil.bvo() + ":" + success);
        } catch (Throwable err) {
            Logger.w("AccountHelp", "deviceCleared delDir getRootDirPath: ", err);
        }

        try {
            boolean success = FileUtil.T(new File(FileUtil.bvv()));
            Logger.w("AccountHelp", "deviceCleared delDir Path: " + FileUtil.bvv() + ":" + success);
        } catch (Throwable err) {
            Logger.w("AccountHelp", "deviceCleared delDir getInternal: ", err);
        }

        // Dialog work goes through the main thread here, and it runs even if both steps above
        // threw.
        ThreadUtil2.runOnMainThread(new DeviceClearResultRunnable(this));
    }
}
