/*
 * Receives the result of an app-detail-list fetch and moves it onto the UI thread. There,
 * AppDetailErrorRunnable logs the error code and passes success or failure to the wrapped
 * Callback1.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.callback.Callback1;
import com.tencent.weworklocal.foundation.callback.GetAppDetailListCallback;

import org.wwchromium.base.ThreadUtils;

public class AppDetailListCallback implements GetAppDetailListCallback {
    final WwMainActivity activity;
    final Callback1 callback;

    public AppDetailListCallback(WwMainActivity activity, Callback1 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, byte[][] pbdatas) {
        // The returned pbdatas are dropped, so only the error code reaches the callback.
        ThreadUtils.runOnUiThread(new AppDetailErrorRunnable(this, errorCode));
    }

}
