/*
 * Listens for a file download. On result code 0 it uploads the file at the stored path through the
 * subscriber; any other code emits an empty string and completes instead. Progress updates are
 * ignored.
 */
package unnamed;

import rx.Subscriber;

class FileUploadCallback implements FileCleaner.DownloadProgressListener {

    final LocalFileIdToSaasUrlCall parent;

    final Subscriber resultCallback;

    final String path;

    FileUploadCallback(LocalFileIdToSaasUrlCall parent, Subscriber subscriber, String path) {
        this.parent = parent;
        this.resultCallback = subscriber;
        this.path = path;
    }

    @Override
    public void onProgressChanged(String s, int i, int i2) {

    }

    @Override
    public void onFinished(String s, int i) {
        if (i != 0) {
            resultCallback.onNext("");
            resultCallback.onCompleted();
            return;
        }
        MessageConvertUtil.uploadImage(path, resultCallback);
    }
}
