/*
 * Provides a single shared monitor that listens for connectivity and WiFi state broadcasts through
 * one receiver and lets callers attach listeners to it. start registers the receiver for both
 * actions on the SDK core's context. The register and unregister methods hand listeners to that
 * receiver, and destroy unregisters it and drops the context. Listener calls can only succeed
 * between start and destroy, because each one first checks that the receiver exists.
 */
package com.garsadex.sdk.netmonitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.utils.SFLogN;

public class NetworkMonitor {

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call; JVM class initialization makes that creation happen once, even across threads.
     */
    public static class InstanceHolder {
        private static final NetworkMonitor instance = new NetworkMonitor();

        public static NetworkMonitor getInstance() {
            return instance;
        }
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private NetworkMonitor() {
    }

    public static final NetworkMonitor getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 网络状态监听接口，该接口提供网络状态实时监听功能，当接口注册成功后，网络状态发生变化时会实时通知已注册的监听者，使用完毕后请调用
     * unregisterNetworkListener 函数进行反注册。
     */
    public interface NetworkListener {

        /**
         * 网络状态监听事件，当网络状态发送变化时回调。
         *
         * @param networkInfo
         *            请参考API文挡中NetworkInfo的解释。
         * @param isConnected
         *            是否已连接网络，包括WIFI和MOBILE等网络。
         * 返回值： 无返回值。
         */
        public void onNetworkChanged(NetworkInfo networkInfo, boolean isConnected);
    }

    /**
     * WiFi状态监听接口，该接口提供WiFi状态实时监听功能，当接口注册成功后，WiFi状态发生变化时会实时通知已注册的监听者，使用完毕后请调用
     * unregisterWiFiListener 函数进行反注册。
     */
    public interface WiFiStateListener {

        /**
         * WiFi状态监听事件，当WiFi状态发送变化时回调。
         *
         * @param wifiState
         *            参考WifiManager.EXTRA_WIFI_STATE的解释。
         * @param previousWifiState
         *            参考WifiManager.EXTRA_PREVIOUS_WIFI_STATE的解释。
         * @param networkInfo
         *            请参考API文挡中NetworkInfo的解释。
         * 返回值： 无返回值。
         */
        public void onWiFiChanged(int wifiState, int previousWifiState,
                                  NetworkInfo networkInfo);
    }

    /**
     * Set by start and used by destroy, so the receiver is unregistered from the same context it
     * was registered on.
     */
    private Context context;
    /**
     * Null until start runs and again after destroy; start and all four listener methods test it.
     */
    private NetworkMonitorReceiver receiver = null;

    /**
     * 清理资源，停止监听。
     *
     * @param context
     *            未使用。
     * 返回值： 无返回值。
     */
    public void destroy(Context context) {
        // With no receiver nothing was registered, so calling destroy before start, or twice,
        // skips unregistering.
        if (receiver != null) {
            this.context.unregisterReceiver(receiver);
        }
        // Clearing the receiver lets a later start build and register a new one.
        receiver = null;
        this.context = null;
    }

    /**
     * 启动监听，该函数会启动网络状态和WiFi状态的实时监听功能。
     * 返回值： 无返回值。
     */
    public void start(Context context) {
        // The argument is ignored; the context always comes from the SDK core.
        this.context = GarsadexCore.getInstance().getContext();

        // Repeated start calls keep the existing receiver instead of registering a second one.
        if (null == receiver) {
            receiver = new NetworkMonitorReceiver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            this.context.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * 注册网络状态监听者。
     *
     * @param listener
     *            网络状态监听者。
     *
     *            返回值： true，注册监听者成功。false，注册监听者失败。
     */
    public boolean registerNetworkListener(NetworkListener listener) {
        // Fails on a null listener or before start; the same log line is written in both cases,
        // and on success the receiver's own result is returned.
        if (listener != null && receiver != null) {
            return receiver.registerNetworkListener(listener);
        } else {
            SFLogN.error("NetworkMonitor", "Register network monitor fail, NetworkListener is null");
        }
        return false;
    }

    /**
     * 反注册网络状态监听者。
     *
     * @param listener
     *            网络状态监听者。
     *
     *            返回值： true，反注册监听者成功。false，反注册监听者失败。
     */
    public boolean unregisterNetworkListener(NetworkListener listener) {
        // Same checks as registration; the result comes from the receiver.
        if (listener != null && receiver != null) {
            return receiver.unregisterNetworkListener(listener);
        } else {
            SFLogN.error("NetworkMonitor", "Unregister network monitor fail, NetworkListener is null");
        }
        return false;
    }

    /**
     * 注册WiFi状态监听者。
     *
     * @param listener
     *            WiFi状态监听者。
     *
     *            返回值： true，注册监听者成功。false，注册监听者失败。
     */
    public boolean registerWiFiListener(WiFiStateListener listener) {
        // Same pattern as the network listener: it needs a non-null listener and a started
        // monitor.
        if (listener != null && receiver != null) {
            return receiver.registerWiFiListener(listener);
        } else {
            SFLogN.error("NetworkMonitor", "Register wifi change listener fail, WiFiStateListener is null");
        }
        return false;
    }

    /**
     * 反注册WiFi状态监听者。
     *
     * @param listener
     *            WiFi状态监听者。
     *
     *            返回值： true，反注册监听者成功。false，反注册监听者失败。
     */
    public boolean unregisterWiFiListener(WiFiStateListener listener) {
        // Returns false without calling the receiver when the monitor is not started.
        if (listener != null && receiver != null) {
            return receiver.unregisterWiFiListener(listener);
        } else {
            SFLogN.error("NetworkMonitor", "Unregister wifi change listener fail, WiFiStateListener is null");
        }
        return false;
    }

}
