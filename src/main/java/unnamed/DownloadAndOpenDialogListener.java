package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

/**
 * "Download first, then open with another app": on confirm the file downloads and is handed to
 * another app once it is there (the fragment's shareOnDownloadDone follow-up).
 */
public class DownloadAndOpenDialogListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public DownloadAndOpenDialogListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        FileDownloadPreviewBaseFragment.accessSetShareOnDownloadDone(fragment, true);
        FileDownloadPreviewBaseFragment.accessStartDownloadManually(fragment);
    }
}
