// Stand-in for the native local network proxy (outside code, com.tencent.proxy): it keeps the
// count of resets, as the real proxy drops its stale connections on each.
package com.tencent.proxy;

import android.util.Log;

public class ProxyNative {
    private static final ProxyNative INSTANCE = new ProxyNative();

    private int resetCount;

    public static ProxyNative getInstance() {
        return INSTANCE;
    }

    /** Drops the connections opened before the network changed. */
    public synchronized void reset() {
        resetCount++;
        Log.i("ProxyNative", "reset #" + resetCount);
    }
}
