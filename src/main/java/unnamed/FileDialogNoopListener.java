/*
 * Dialog click handler whose switch has only a default case, so any button returns without acting.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

public class FileDialogNoopListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public FileDialogNoopListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            default:
                return;
        }
    }
}
