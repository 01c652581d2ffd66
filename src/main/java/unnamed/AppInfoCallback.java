/*
 * Receives a serialized corp app detail, decodes it as a WSNewCorpAppDetail protobuf, converts it
 * with FeatureSwitch.toAppItemData and hands the result to a listener held only weakly, so a
 * listener that has been collected is simply skipped.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.setting.model.AppItemData;
import com.tencent.weworklocal.foundation.callback.ICommonDataCallback;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.lang.ref.WeakReference;

final class AppInfoCallback implements ICommonDataCallback {
    final WeakReference<FeatureSwitch.AppInfoListener> listenerRef;

    AppInfoCallback(WeakReference<FeatureSwitch.AppInfoListener> weakReference) {
        this.listenerRef = weakReference;
    }

    @Override
    public void onResult(byte[] data) {
        try {
            if (this.listenerRef != null && this.listenerRef.get() != null) {
                AppItemData app = null;
                if (data != null && data.length > 0) {
                    app = FeatureSwitch.toAppItemData(WwOpenapi.WSNewCorpAppDetail.parseFrom(data));
                    Logger2.d("OpenApiEngine", "fetchAppInfo callback，", Boolean.valueOf(app.isOpen));
                    // A closed app is reported as null, the same as empty data, so the listener
                    // only ever receives open apps.
                    if (app != null && !app.isOpen) {
                        app = null;
                    }
                }
                FeatureSwitch.AppInfoListener appInfoListener = this.listenerRef.get();
                appInfoListener.onFetchAppInfo(app);
            } else {
                return;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }
}
