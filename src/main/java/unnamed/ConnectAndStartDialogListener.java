/*
 * Handles a dialog button. On the positive button it refreshes the fragment's network state, then
 * either starts the download and turns on auto-download mode or shows a not-connected toast.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.zwfw.YueZhengYi.R;

public class ConnectAndStartDialogListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public ConnectAndStartDialogListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Other buttons do nothing.
            case DialogInterface.BUTTON_POSITIVE:
                // The state is refreshed first so that the check below reads the current
                // connection, not a cached one.
                FileDownloadPreviewBaseFragment.accessUpdateNetworkState(fragment);
                // A network state of 0 counts as no connection, and any other value starts the
                // download.
                if (FileDownloadPreviewBaseFragment.accessNetworkState(fragment) != 0) {
                    FileDownloadPreviewBaseFragment.accessDownloadFile(fragment);
                    // Auto-download mode is switched on only after the download call, and only
                    // when connected.
                    FileDownloadPreviewBaseFragment.accessSetAutoDownloadMode(fragment, true);
                    break;
                }
                ToastUtil.show(R.string.file_preview_not_connected, 1);
                break;
            default:
                break;
        }
    }
}
