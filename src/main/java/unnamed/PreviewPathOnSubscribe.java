/*
 * Rx source that finds a downloaded copy the same way as ImmediatePreviewPathOnSubscribe: plain
 * name first, then the size-tagged name. It emits one path or null and then completes, but chooses
 * between the preview path and a path in the preview directory.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import rx.Observable;
import rx.Subscriber;

public final class PreviewPathOnSubscribe implements Observable.OnSubscribe<String> {
    final String fileId;
    final String fileName;
    final long fileSize;
    final boolean autoOpenFlag;

    public PreviewPathOnSubscribe(String fileId, String fileName, long fileSize, boolean autoOpenFlag) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.autoOpenFlag = autoOpenFlag;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        String filePath = FileDownloadEngine.getFilePath(fileId, fileName);
        long actualSize = FileUtil.getFileSize(filePath);
        // Nothing under the plain name: try the name that carries the file size
        if(0L == actualSize) {
            filePath = FileDownloadEngine.getFilePath(fileId, FileDownloadEngine.getFileNameWithSize(this.fileName, this.fileSize));
            actualSize = FileUtil.getFileSize(filePath);
        }
        Logger2.d("PreviewFile", "openPreviewImmediately", "size", actualSize, "fileSize", fileSize, "filePath", filePath);
        if(fileSize >= 1L && (actualSize <= 0L || actualSize == fileSize || actualSize == PreviewFileUtil.getStoredSize(fileSize, true)) && FileUtil.isFileExist(filePath)) {
            // The preview-directory path is computed before the choice below, even when the
            // preview path ends up being emitted.
            String sharePath = PreviewFileUtil.getPathInDir(filePath, FileUtil.getPreviewDir());
            // The preview path is used only when the found size differs from the expected size and
            // autoOpenFlag is set. For example, expected 1000 and found 0 with the flag on gives
            // the preview path, while found 1000 gives the preview-directory path.
            subscriber.onNext((actualSize != fileSize && autoOpenFlag) ? PreviewFileUtil.getPreviewPath(fileId, filePath, true) : sharePath);
        } else {
            // A missing or unfit copy yields onNext(null), not an error.
            subscriber.onNext(null);
        }
        subscriber.onCompleted();
    }
}
