package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

/**
 * "Download first, then save to the cloud disk": on confirm the file downloads; saving it is
 * offered again once it is there.
 */
public class DownloadAndSaveToQyDiskListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public DownloadAndSaveToQyDiskListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FileDownloadPreviewBaseFragment.accessStartDownloadManually(fragment);
        }
    }
}
