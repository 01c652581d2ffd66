/*
 * Receives the result of a cloud-service id conversion and emits one Long before completing: the
 * first converted id on success, otherwise the parent's unconverted cloudId.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IConvertCloudServiceIdsCallback;

import rx.Subscriber;

class ConvertCloudServiceIdCallback implements IConvertCloudServiceIdsCallback {

    final ConvertCloudServiceIdOnSubscribe parent;

    final Subscriber subscriber;

    ConvertCloudServiceIdCallback(ConvertCloudServiceIdOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onResult(int errorCode, long[] srcIds, long[] dstIds) {
        // A zero error code with an empty result array also falls back to the input id.
        if (errorCode == 0 && dstIds.length > 0) {
            subscriber.onNext(dstIds[0]);
        } else {
            subscriber.onNext(parent.cloudId);
        }
        subscriber.onCompleted();
    }
}
