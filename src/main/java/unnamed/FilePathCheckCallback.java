package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * Action callback that takes a local path. It passes the path straight to the wrapped callback
 * when the file exists, or downloads the file by id and name and hands the same wrapped callback
 * to the download.
 */
public class FilePathCheckCallback implements ActionCallback {
    final FileDownloadPreviewBaseFragment fragment;
    final ActionCallback callback;
    final String fileId;
    final String fileName;

    public FilePathCheckCallback(FileDownloadPreviewBaseFragment fragment, ActionCallback callback, String fileId, String fileName) {
        this.fragment = fragment;
        this.callback = callback;
        this.fileId = fileId;
        this.fileName = fileName;
    }

    @Override
    public void call(Object value) {
        // The value is cast to String, so any other type throws ClassCastException.
        openOrDownload((String)value);
    }

    public void openOrDownload(String path) {
        if (FileUtil.isFileExist(path))
        {
            callback.call(path);
        }
        else
        {
            // The third argument is the negation of isCloudDiskFile, so a cloud-disk file passes
            // false.
            FileDownloadEngine.downloadFile(this.fileId, this.fileName, !fragment.isCloudDiskFile(), this.callback);
        }
    }
}
