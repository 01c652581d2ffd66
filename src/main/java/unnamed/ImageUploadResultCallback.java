/*
 * Adapts an image upload result to a subscriber: code 0 emits the returned string, any other code
 * emits an empty string, and both paths then complete.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IUploadImageCallback;

import rx.Subscriber;

final class ImageUploadResultCallback implements IUploadImageCallback {

    final Subscriber callback;

    ImageUploadResultCallback(Subscriber subscriber) {
        callback = subscriber;
    }

    @Override
    public void onResult(int i, String s) {
        if (i != 0) {
            callback.onNext("");
        } else {
            callback.onNext(s);
        }
        callback.onCompleted();
    }
}
