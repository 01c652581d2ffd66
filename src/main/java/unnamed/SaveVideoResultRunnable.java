/*
 * Shows a success or failure toast for a finished video save, depending on isSuc.
 */
package unnamed;

import com.zwfw.YueZhengYi.R;

class SaveVideoResultRunnable implements Runnable {
    final SaveVideoRunnable runnable;
    final boolean isSuc;

    SaveVideoResultRunnable(SaveVideoRunnable runnable, boolean isSuc) {
        this.runnable = runnable;
        this.isSuc = isSuc;
    }

    @Override
    public void run() {
        if (isSuc) {
            ToastUtil.showToast(R.string.video_save_to_album, 1);
        } else {
            // The failure string comes from com.tencent.R, while the success string uses the
            // imported app R.
            ToastUtil.showToast(com.tencent.R.string.fail_save_to_album, 1);
        }
    }
}
