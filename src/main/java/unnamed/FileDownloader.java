package unnamed;

import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import java.nio.charset.StandardCharsets;

/**
 * Downloads a file of a message on the enterprise side (a forward's media converted for it): the
 * file goes through FileDownloadEngine from the file store; the callback hears its progress and end.
 */
public class FileDownloader {
    private static final FileDownloader sInstance = new FileDownloader();

    /** Hears a download: its progress (bytes so far of the total), then its end (0: downloaded). */
    public interface DownloadCallback {
        void onDownloadCompleted(String fileId, int errCode);

        void onProgressChanged(String fileId, int currentSize, int totalSize);
    }

    public static FileDownloader getInstance() {
        return sInstance;
    }

    /** The download type of a message's file, by its content type (FileCleaner's kinds). */
    public static String getDownloadType(int contentType) {
        return String.valueOf(FileCleaner.getFileType(contentType));
    }

    /** Downloads the file fileId (named fileName, of downloadType and size) to FileDownloadEngine.getLocalFilePath. */
    public void download(String fileId, String fileName, String downloadType, long size, String aesKey, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, String url, String md5, final DownloadCallback callback) {
        Logger2.i("FileDownloader", "download", fileId, fileName, downloadType, size, url, md5);
        FileDownloadEngine.getInstance().downloadMessageFile(fileId, fileName, Integer.parseInt(downloadType), size,
                aesKey.getBytes(StandardCharsets.UTF_8), encryptKey, randomKey, sessionId, new FileDownloadEngine.DownloadCallback() {
                    @Override
                    public void onProgressChanged(String id, long current, long total) {
                        callback.onProgressChanged(id, (int) current, (int) total);
                    }

                    @Override
                    public void onDownloadCompleted(String id, int errorCode) {
                        callback.onDownloadCompleted(id, errorCode);
                    }
                });
    }
}
