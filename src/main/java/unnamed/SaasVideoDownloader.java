package unnamed;

import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.io.File;

/**
 * Downloads the video of an interconnected (SaaS) conversation's message: it comes by its url
 * (FileDownloadEngine.downloadUrlFile) and is moved to the path the page plays from. The callback
 * names the download by that path.
 */
public class SaasVideoDownloader {
    private static final String TAG = "SaasVideoDownloader";

    /** Hears the download: its progress (bytes so far of the total), then its result (0: downloaded). */
    public interface DownloadCallback {
        void onProgressChanged(String fileKey, int progress, int total);

        void onDownloadResult(String fileKey, int errCode);
    }

    private SaasVideoDownloader() {
    }

    public static void download(WwRichmessage.VideoMessage video, final String path, final DownloadCallback callback) {
        final String fileId = StringUtil.bytesToString(video.videoId);
        final String fileName = new File(path).getName();
        FileDownloadEngine.getInstance().downloadUrlFile(fileId, fileName, StringUtil.bytesToString(video.url), null, null,
                video.encryptSize, video.encryptKey, video.randomKey, video.sessionId,
                (id, errorCode) -> {
                    boolean moved = errorCode == 0
                            && new File(FileDownloadEngine.getDownloadPath(fileId, fileName)).renameTo(new File(path));
                    Logger2.i(TAG, "download", fileId, errorCode, moved);
                    callback.onDownloadResult(path, moved ? 0 : errorCode == 0 ? FileDownloadEngine.ERROR_IO : errorCode);
                },
                (id, current, total) -> callback.onProgressChanged(path, (int) current, (int) total));
    }
}
