package unnamed;

import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * Tells the preview how the download of a file stands (FileDownloadEngine runs the downloads and
 * posts each step on the "file_load_progress" topic).
 */
public class DownloadManager {
    private static final DownloadManager sInstance = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return sInstance;
    }

    /** The progress of the requested file's download; null when none was started for it. */
    public DownloadTask.Progress createTask(DownloadTask.Progress.Request request) {
        if (request == null || request.fileInfo == null) {
            return null;
        }
        FileDownloadEngine.Task task = FileDownloadEngine.getInstance().getTask(request.fileInfo.fileId);
        return task == null ? null : new DownloadTask.Progress(task);
    }
}
