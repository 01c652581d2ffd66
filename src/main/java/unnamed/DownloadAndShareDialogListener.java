/*
 * On the positive button only, it refreshes the fragment's network state; a state of 0 gets the
 * not-connected toast and stops there, and any other state starts the file download and turns on
 * the fragment's auto-download mode.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.zwfw.YueZhengYi.R;

/**
 * "Download first, then share": on confirm the file downloads (when online) and is shared to
 * WeChat once it is there.
 */
public class DownloadAndShareDialogListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public DownloadAndShareDialogListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // Refreshed first so the check below reads the state as of this tap, not an older one.
        FileDownloadPreviewBaseFragment.accessUpdateNetworkState(fragment);
        if (FileDownloadPreviewBaseFragment.accessNetworkState(fragment) == 0) {
            ToastUtil.show(R.string.file_preview_not_connected, 1);
            return;
        }
        FileDownloadPreviewBaseFragment.accessDownloadFile(fragment);
        FileDownloadPreviewBaseFragment.accessSetAutoDownloadMode(fragment, true);
    }
}
