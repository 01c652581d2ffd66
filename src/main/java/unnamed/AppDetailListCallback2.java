/*
 * Adapts the native app-detail-list callback: the raw byte arrays are always parsed through
 * FeatureSwitch.parseAppDetailList, and the error code and parsed list then go to the listener if
 * one was given.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.GetAppDetailListCallback;

import java.util.List;

final class AppDetailListCallback2 implements GetAppDetailListCallback {
    final FeatureSwitch.AppDetailListener listener;

    AppDetailListCallback2(FeatureSwitch.AppDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, byte[][] appDetailList) {
        List result = FeatureSwitch.parseAppDetailList(appDetailList);
        if (this.listener != null) {
            this.listener.onAppDetailListResult(errorCode, result);
        }
    }
}
