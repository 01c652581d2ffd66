/*
 * Activity-bound callback for the continue dialog that FileCheckStateListener2 opens. It restarts
 * the fragment's check when the activity is ready, starts the download process when the activity
 * is lost, and does nothing on cancel.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

class FileCheckDialogListener extends ActivityBoundHolder {
    /**
     * The fragment is reached through this outer listener and is not stored here.
     */
    final FileCheckStateListener2 outer;

    FileCheckDialogListener(FileCheckStateListener2 outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }

    @Override
    public void onActivityReady() {
        outer.fragment.startCheck();
    }

    @Override
    public void onActivityLost() {
        FileDownloadPreviewBaseFragment.accessStartDownloadProcess(outer.fragment, true, true);
    }

    @Override
    public void onCancel() {}
}
