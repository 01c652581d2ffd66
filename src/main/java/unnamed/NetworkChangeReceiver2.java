/*
 * Broadcast receiver for the main activity that watches connectivity changes. Each time the
 * network is reported connected, it resets the native proxy. Each delivery's start and end are
 * logged as warnings.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.proxy.ProxyNative;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.launch.WwMainActivity;

public class NetworkChangeReceiver2 extends BroadcastReceiver {

    final WwMainActivity activity;

    public NetworkChangeReceiver2(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.w("WwMainActivity", "mMainBroadcastReceiver onReceive start");
        String action = intent.getAction();
        // Intents without an action are dropped before the end log.
        if (action == null) {
            return;
        }
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            boolean isNetConnected = WwNetworkUtils.isNetworkConnected();
            Logger2.log(Log.INFO, "WwMainActivity", "onNetworkChanged connected:" + isNetConnected);
            // A disconnect leaves the proxy as it is; only a connected state triggers the reset.
            if (isNetConnected) {
                ProxyNative.getInstance().reset();
            }
        }
        Logger2.w("WwMainActivity", "mMainBroadcastReceiver onReceive end");
    }
}
