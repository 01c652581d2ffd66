// Stand-in for the mini-program host SDK's API (outside code, com.tencent.luggage.wxaapi.WxaApi).
// No mini-program runtime is part of this build: a launch opens nothing, it is recorded and its
// listener (kept in WxaAppLaunchListenersStore under the launch's request key) answered.
package com.tencent.luggage.wxaapi;

import android.content.Context;

import com.tencent.luggage.wxaapi.internal.WxaApiImpl;

import java.util.List;

public interface WxaApi {
    /** The host app id the API was created for. */
    String getHostAppId();

    DebugApi getDebugApi();

    /** Launches the mini program of the request requestTimestamp (see WxaAppLaunchListenersStore). */
    void launchByRequest(Context context, String wxaAppID, int versionType, String enterPath, long requestTimestamp);

    /** The launches made, oldest first. */
    List<WxaApiImpl.Launch> getLaunches();

    final class Factory {
        private Factory() {
        }

        public static WxaApi createApi(Context context, String hostAppId, int flags) {
            return new WxaApiImpl(context, hostAppId);
        }
    }
}
