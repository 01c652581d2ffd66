package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * Hears the download of a message's file (by its file id and keys) for the preview screen.
 */
public class AesKeyDownloadCallback implements FileDownloadEngine.DownloadCallback {
    final FileDownloadPreviewBaseFragment fragment;

    public AesKeyDownloadCallback(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(String fileId, long current, long total) {
        fragment.onDownloadProgress(fileId, current, total);
    }

    @Override
    public void onDownloadCompleted(String fileId, int errorCode) {
        fragment.onDownloadCompletion(fileId, errorCode);
    }
}
