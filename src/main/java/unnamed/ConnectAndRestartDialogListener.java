/*
 * Handles a dialog button. On the positive button it starts the fragment's download and sets it to
 * open the file when the download is done, or it shows a not-connected toast when there is no
 * network.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.zwfw.YueZhengYi.R;

public class ConnectAndRestartDialogListener implements DialogInterface.OnClickListener {
    final FileDownloadPreviewBaseFragment fragment;

    public ConnectAndRestartDialogListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    // Only the positive button acts, and the network state is refreshed before it is read.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      FileDownloadPreviewBaseFragment.accessUpdateNetworkState(fragment);
      // A network state of 0 counts as no connection, and any other value lets the download start.
      if (FileDownloadPreviewBaseFragment.accessNetworkState(fragment) != 0) {
        FileDownloadPreviewBaseFragment.accessDownloadFile(fragment);
        // The open-on-done flag is set only on this path. The not-connected path leaves it as it
        // was.
        FileDownloadPreviewBaseFragment.accessSetOpenOnDownloadDone(fragment, true);
        return;
      }
      ToastUtil.show(R.string.file_preview_not_connected, 1);
      return;
    }
  }
}
