package com.tencent.wework.launch.wxapp

import android.content.Context
import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.luggage.wxaapi.internal.launch.WxaAppLaunchListenersStore
import unnamed.Logger2
import unnamed.WxaApiHolder

/**
 * Launches a mini program once the runtime's main process has loaded (WxaAppLauncher). The launch's
 * listener waits in WxaAppLaunchListenersStore under requestTimestamp; without a created API it
 * hears FailApiNotReady.
 */
class LaunchWxaAppTask(
    private val wxaAppID: String,
    private val context: Context?,
    private val versionType: Int,
    private val enterPath: String?,
    private val requestTimestamp: Long
) : Runnable {

    override fun run() {
        if (!WxaApiHolder.isReady()) {
            Logger2.w("WxaAPINoLogin", "launchWxaApp $wxaAppID: api not ready")
            WxaAppLaunchListenersStore.popRequest(requestTimestamp)
                ?.onLaunchResult(wxaAppID, versionType, requestTimestamp, LaunchWxaAppResult.FailApiNotReady)
            return
        }
        WxaApiHolder.getApi().launchByRequest(context, wxaAppID, versionType, enterPath, requestTimestamp)
    }
}
