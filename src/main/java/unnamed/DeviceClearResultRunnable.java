/*
 * Main-thread step after DeviceClearTask. It dismisses the task's loading dialog if it is showing,
 * then opens a dialog with the task's message and an OK button that cannot be closed by touching
 * outside.
 */
package unnamed;

import com.tencent.qmui.R;

class DeviceClearResultRunnable implements Runnable {

    final DeviceClearTask task;

    DeviceClearResultRunnable(DeviceClearTask clearTask) {
        this.task = clearTask;
    }

    @Override
    public void run() {
        // Any Throwable here is swallowed, so a failure simply shows no dialog.
        try {
            if (this.task.progressDialog.isShowing()) {
                this.task.progressDialog.dismiss();
            }

            DialogUtil.createDialog(this.task.activity, this.task.message, null, AppUtil.getString(R.string.common_ok), null,
                    null).setCanceledOnTouchOutside(false);
        } catch (Throwable t) {
        }
    }
}
