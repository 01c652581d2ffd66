/*
 * Produces a URL for a forwarded file by trying three sources in order. An existing URL in the
 * forward options is emitted as it is. Failing that, an existing local file is uploaded. Otherwise
 * the file id is downloaded and FileUploadCallback uploads the downloaded file. Each path ends
 * with the subscriber receiving one value and completing.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import rx.Observable;
import rx.Subscriber;

final class LocalFileIdToSaasUrlCall implements Observable.OnSubscribe<String> {

    final MessageManager.ForwardOptions source;

    final String fileId;

    final byte[] data;

    LocalFileIdToSaasUrlCall(MessageManager.ForwardOptions options, String fileId, byte[] data) {
        source = options;
        this.fileId = fileId;
        this.data = data;
    }

    @Override
    public void call(Subscriber<? super String> callback) {

        if (source != null && !StringUtil.isEmpty(source.url)) {
            Logger2.i("MessageConvertUtil", "convertLocalFileIdToSaasUrl: " +
                    "origin url is " + source.url);
            callback.onNext(source.url);
            callback.onCompleted();
            return;
        }
        if (source != null && FileUtil.isFileExist(source.filePath)) {
            Logger2.i("MessageConvertUtil", "convertLocalFileIdToSaasUrl: " +
                    "file path is " + source.filePath);
            MessageConvertUtil.uploadImage(source.filePath, callback);
            return;
        }


        Logger2.i("MessageConvertUtil", "convertLocalFileIdToSaasUrl: " +
                "upload emoji " + source);

        // This branch is also reached when the options are null. The download path is built from
        // the file id and handed to the callback, so the upload reads the same file that was
        // downloaded.
        String path = FileDownloadEngine.getDownloadPath(fileId,
                "convertLocalFileIdToSaasUrl");
        FileCleaner.getInstance().download(
                fileId, 0, 0, path, data, null, null, null,
                new FileUploadCallback(this, callback, path));
    }
}
