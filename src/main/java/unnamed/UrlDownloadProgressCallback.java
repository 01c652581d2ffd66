package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * Hears the progress of a file's download from its URL, for the preview screen.
 */
public class UrlDownloadProgressCallback implements FileDownloadEngine.ProgressCallback {
    final FileDownloadPreviewBaseFragment fragment;

    public UrlDownloadProgressCallback(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(String fileId, long current, long total) {
        fragment.onDownloadProgress(fileId, current, total);
    }
}
