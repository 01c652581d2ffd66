// Stand-in for the mini-program host SDK's launch listener store (outside code,
// com.tencent.luggage.wxaapi.internal.launch): the listeners of pending launches by request key.
package com.tencent.luggage.wxaapi.internal.launch;

import com.tencent.luggage.wxaapi.LaunchWxaAppResultListener;

import java.util.HashMap;
import java.util.Map;

public final class WxaAppLaunchListenersStore {
    private static final Map<Long, LaunchWxaAppResultListener> sListeners = new HashMap<>();

    private WxaAppLaunchListenersStore() {
    }

    public static synchronized void pushRequest(long requestTimestamp, String wxaAppID, int versionType,
            LaunchWxaAppResultListener listener) {
        sListeners.put(requestTimestamp, listener);
    }

    /** The listener of the request, removed; null when none is pending. */
    public static synchronized LaunchWxaAppResultListener popRequest(long requestTimestamp) {
        return sListeners.remove(requestTimestamp);
    }
}
