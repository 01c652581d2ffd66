package unnamed;

import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * A file's download as the preview follows it (the file transfer's download of the file id).
 */
public class DownloadTask {
    private final String mId;

    DownloadTask(String id) {
        mId = id;
    }

    /** The id of the file downloaded. */
    public String getID() {
        return mId;
    }

    /** The file a download is asked for: its id, name and size. */
    public static class FileInfo {
        public final String fileId;
        public final String fileName;
        public final long fileSize;

        public FileInfo(String fileId, String fileName, long fileSize) {
            this.fileId = fileId;
            this.fileName = fileName;
            this.fileSize = fileSize;
        }
    }

    /** How far a download is: bytes so far of the total, and once done its error code (0: downloaded). */
    public static class Progress {
        private final DownloadTask mTask;
        private final boolean mDone;
        public final long downloadedSize;
        public final long mTotalSize;
        public final int mErrorCode;

        Progress(FileDownloadEngine.Task task) {
            mTask = new DownloadTask(task.fileId);
            mDone = task.done;
            downloadedSize = task.current;
            mTotalSize = task.total;
            mErrorCode = task.errorCode;
        }

        public DownloadTask getTask() {
            return mTask;
        }

        public boolean isDone() {
            return mDone;
        }

        /** Which file's download is asked about. */
        public static class Request {
            final FileInfo fileInfo;

            public Request(FileInfo fileInfo) {
                this.fileInfo = fileInfo;
            }
        }
    }
}
