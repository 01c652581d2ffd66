package com.tencent.wework.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;

import com.tencent.proxy.ProxyNative;
import com.tencent.wework.common.utils.NetworkUtil;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.SyncManager;
import unnamed.ToastUtil;

/**
 * Watches connectivity for the whole main process (registered on AppContext.context from
 * WwApplication.initMainProcess). When the network comes back, the local proxy drops its stale
 * connections and the conversations are synced again; a loss is only logged.
 */
public class ConnectReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectReceiver";

    private static ConnectReceiver sReceiver;
    /** Last known state; null until first checked. */
    private static Boolean sConnected;

    public static synchronized void registerReceiver() {
        if (sReceiver != null) {
            return;
        }
        Context context = AppContext.context;
        if (context == null) {
            Logger2.w(TAG, "registerReceiver: no context");
            return;
        }
        ConnectReceiver receiver = new ConnectReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                // System broadcasts still reach a receiver that other apps cannot call.
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            sReceiver = receiver;
            Logger2.i(TAG, "registerReceiver");
        } catch (RuntimeException e) {
            Logger2.w(TAG, "registerReceiver failed: " + e);
        }
    }

    public static synchronized void unregisterReceiver() {
        if (sReceiver == null || AppContext.context == null) {
            return;
        }
        try {
            AppContext.context.unregisterReceiver(sReceiver);
        } catch (IllegalArgumentException e) {
            Logger2.w(TAG, "unregisterReceiver: " + e);
        }
        sReceiver = null;
    }

    /** Records the state found at start, so the first broadcast is compared against it. */
    public static void checkCurrentState() {
        onStateChecked(isConnected(AppContext.context), "start");
    }

    /** True, with the tip shown, when the phone has no network (NetworkUtil's check, as the screens make it). */
    public static boolean isOfflineWithTip(Context context, int tipRes) {
        if (NetworkUtil.isNetworkConnected()) {
            return false;
        }
        ToastUtil.showToast(tipRes);
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        onStateChecked(isConnected(context), "broadcast");
    }

    private static void onStateChecked(boolean connected, String from) {
        Boolean previous;
        synchronized (ConnectReceiver.class) {
            previous = sConnected;
            sConnected = connected;
        }
        if (previous != null && previous == connected) {
            return;
        }
        Logger2.log(Log.INFO, TAG, "network connected: " + connected + " (" + from + ")");
        // Only a change from offline to online acts; the first state seen is just recorded.
        if (connected && previous != null) {
            ProxyNative.getInstance().reset();
            SyncManager.getInstance().sync("network reconnected");
        }
    }

    private static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
