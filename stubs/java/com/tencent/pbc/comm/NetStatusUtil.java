// Stand-in for the pbc comm library's NetStatusUtil (outside code): the network type read from
// the system's ConnectivityManager.
package com.tencent.pbc.comm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network type: -1 no network, else the system's type (ConnectivityManager.TYPE_WIFI,
 * TYPE_MOBILE, ...).
 */
public final class NetStatusUtil {
    public static final int NO_NETWORK = -1;

    private NetStatusUtil() {
    }

    public static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? NO_NETWORK : info.getType();
    }
}
