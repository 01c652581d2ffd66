/*
 * Passes a download's progress and completion events, unchanged, to the preview fragment it was
 * built with, so the engine talks to the fragment through this callback.
 */
package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * Hears the download of a cloud disk file for the preview screen.
 */
public class CloudDiskDownloadCallback implements FileDownloadEngine.DownloadCallback {
    final FileDownloadPreviewBaseFragment fragment;

    public CloudDiskDownloadCallback(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(String fileId, long current, long total) {
        fragment.onDownloadProgress(fileId, current, total);
    }

    @Override
    public void onDownloadCompleted(String fileId, int errorCode) {
        // errorCode goes on exactly as the engine gave it, with no check here.
        fragment.onDownloadCompletion(fileId, errorCode);
    }
}
