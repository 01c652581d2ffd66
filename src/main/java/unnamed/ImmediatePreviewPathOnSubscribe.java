/*
 * Rx source that looks for an already downloaded copy of a file and emits its preview path, or
 * null when no copy fits, then completes. It tries the plain file name first and, if that gives
 * size 0, the size-tagged name.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import rx.Observable;
import rx.Subscriber;

public final class ImmediatePreviewPathOnSubscribe implements Observable.OnSubscribe<String> {
    final String fileId;
    final String fileName;
    final long fileSize;

    public ImmediatePreviewPathOnSubscribe(String fileId, String fileName, long fileSize) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        String filePath = FileDownloadEngine.getFilePath(this.fileId, this.fileName);
        long actualSize = FileUtil.getFileSize(filePath);
        // Nothing under the plain name: try the name that carries the file size
        if(0L == actualSize) {
            filePath = FileDownloadEngine.getFilePath(this.fileId, FileDownloadEngine.getFileNameWithSize(this.fileName, this.fileSize));
            actualSize = FileUtil.getFileSize(filePath);
        }
        Logger2.d("PreviewFile", "openPreviewImmediately", "size", actualSize, "fileSize", this.fileSize, "filePath", filePath);
        // A copy is accepted only when the expected size is at least 1 and the file exists, and
        // its size is 0 or less, equals the expected size, or equals the stored size
        // PreviewFileUtil gives for it. For example, expected 1000 and found 1000 passes, while
        // found 999 fails unless the stored size is 999.
        if(this.fileSize >= 1L && (actualSize <= 0L || actualSize == this.fileSize || actualSize == PreviewFileUtil.getStoredSize(this.fileSize, true)) && FileUtil.isFileExist(filePath)) {
            subscriber.onNext(PreviewFileUtil.getPreviewPath(this.fileId, filePath, true));
        } else {
            // No copy is signalled by onNext(null), not onError, so subscribers must handle a null
            // path.
            subscriber.onNext(null);
        }
        subscriber.onCompleted();
    }
}
