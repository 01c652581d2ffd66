/*
 * Answers whether the device's active network is connected by asking the system connectivity
 * service through the app-wide context.
 */
package com.tencent.wework.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AppContext;

/**
 * The device's network state.
 */
public class WwNetworkUtils {
    private WwNetworkUtils() {
    }

    /** Whether the active network is connected. */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as not connected, and having no active network
        // also gives false.
        return info != null && info.isConnected();
    }
}
