/*
 * File-check callback that starts the fragment's download process, with both flags true, when the
 * check passes. A failed check does nothing.
 */
package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;

public class FileCheckConfirmListener extends FileCheckTask {
    final FileDownloadPreviewBaseFragment fragment;

    public FileCheckConfirmListener(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(boolean isPass) {
        if(isPass) FileDownloadPreviewBaseFragment.accessStartDownloadProcess(fragment, true, true);
    }
}
