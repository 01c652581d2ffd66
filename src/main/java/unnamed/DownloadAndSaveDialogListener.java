package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

/**
 * "Download first, then save": on confirm the file downloads and is saved to the phone once it is
 * there (the fragment's openOnDownloadDone follow-up).
 */
public class DownloadAndSaveDialogListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public DownloadAndSaveDialogListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        FileDownloadPreviewBaseFragment.accessSetOpenOnDownloadDone(fragment, true);
        FileDownloadPreviewBaseFragment.accessStartDownloadManually(fragment);
    }
}
