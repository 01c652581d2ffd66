package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import java.io.File;

/**
 * The file transfer's kinds of downloaded files, by the content type of the message that carries
 * them: each kind is kept and cleaned up on its own. Also downloads a file of the file transfer.
 */
public class FileCleaner {
    /** A file (documents and any other file). */
    public static final int TYPE_FILE = 1;
    /** A picture. */
    public static final int TYPE_IMAGE = 2;
    /** A video. */
    public static final int TYPE_VIDEO = 3;

    private static final FileCleaner sInstance = new FileCleaner();

    /** Hears a file's download: its progress (bytes so far of the total), then its end (total 0: not there). */
    public interface DownloadProgressListener {
        void onProgressChanged(String path, int current, int total);

        void onFinished(String path, int total);
    }

    /** Hears a file's upload into the file store: its progress, then its end (the file id, key and md5 it is kept under). */
    public interface UploadProgressListener {
        void onUploadCompleted(String filePath, int errCode, String fileId, byte[] aesKey, String md5);

        void onProgressChanged(String filePath, int currentSize, int totalSize);
    }

    private FileCleaner() {
    }

    public static FileCleaner getInstance() {
        return sInstance;
    }

    /** Collecting a device file by its path is not in this program (the video menu collects chat messages only). */
    public static void favoriteLocalFile(com.tencent.wework.common.controller.SuperActivity activity, String path) {
        Logger2.w("FileCleaner", "favoriteLocalFile", "not supported", path);
    }

    /**
     * Downloads the file of fileKey from the file transfer network (the core's file store,
     * FileDownloadEngine.getTransferPath) to path, on a thread of its own; the keys decrypt it there.
     */
    public void download(final String fileKey, int fileType, long size, final String path, byte[] aesKey,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, final DownloadProgressListener listener) {
        new Thread(() -> {
            boolean copied = FileUtil.copyFile(FileDownloadEngine.getTransferPath(fileKey), path);
            int total = copied ? (int) new File(path).length() : 0;
            if (copied) {
                listener.onProgressChanged(path, total, total);
            }
            listener.onFinished(path, total);
        }, "FileCleaner").start();
    }

    /**
     * Puts the file at path into the file transfer network under the new id fileKey (the kind
     * fileType, for the user vid), on a thread of its own; the listener hears the id, an empty key
     * (the store keeps it plain) and the file's md5, or the error -1 when it cannot be read.
     */
    public void changeUrlToLocalFileId(final String fileKey, int fileType, final String path, String vid, boolean notify,
            final UploadProgressListener listener) {
        new Thread(() -> {
            boolean copied = FileUtil.copyFile(path, FileDownloadEngine.getTransferPath(fileKey));
            int size = (int) new File(path).length();
            String md5 = null;
            if (copied) {
                listener.onProgressChanged(path, size, size);
                md5 = Md5Util.getMD5(new File(path));
                copied = !md5.isEmpty();
            }
            Logger2.i("FileCleaner", "changeUrlToLocalFileId", fileKey, fileType, vid, notify, copied);
            listener.onUploadCompleted(path, copied ? 0 : -1, copied ? fileKey : null, new byte[0], md5);
        }, "FileCleaner").start();
    }

    /** The kind of the file a message of this content type carries. */
    public static int getFileType(int contentType) {
        if (MessageItem.isImageMessage(contentType)) {
            return TYPE_IMAGE;
        }
        if (MessageItem.isVideoMessage(contentType)) {
            return TYPE_VIDEO;
        }
        return TYPE_FILE;
    }
}
