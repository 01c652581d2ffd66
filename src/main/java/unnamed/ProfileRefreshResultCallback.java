package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class ProfileRefreshResultCallback implements ICommonResultCallback {

    ProfileRefreshResultCallback(JoinNotifyProfileRefreshCall owner, vru subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    final JoinNotifyProfileRefreshCall owner;
    final vru subscriber;

    @Override
    public void onResult(int errorCode) {
        // errorCode is ignored, so the subscriber gets one null item and then completion whether
        // the refresh succeeded or not.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
