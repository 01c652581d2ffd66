package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * Hears the end of a file's download from its URL, for the preview screen.
 */
public class UrlDownloadCompletionCallback implements FileDownloadEngine.CompletionCallback {
    final FileDownloadPreviewBaseFragment fragment;

    public UrlDownloadCompletionCallback(FileDownloadPreviewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadCompleted(String fileId, int errorCode) {
        fragment.onDownloadCompletion(fileId, errorCode);
    }
}
