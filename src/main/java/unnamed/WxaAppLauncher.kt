/*
 * Starts a mini program launch and returns a timestamp that identifies the request. The caller's
 * listener, wrapped so the result is also reported, is stored under that timestamp before the
 * launch task is queued, so the result can be matched back to its request.
 */
package unnamed

import android.content.Context
import com.tencent.luggage.wxaapi.LaunchWxaAppResultListener
import com.tencent.luggage.wxaapi.internal.WxaApiImpl
import com.tencent.luggage.wxaapi.internal.launch.WxaAppLaunchListenersStore
import com.tencent.luggage.wxaapi.internal.process.MainProcessStartup
import com.tencent.wework.launch.wxapp.LaunchWxaAppTask

object WxaAppLauncher {
    fun launchWxaApp(
        context: Context?,
        wxaAppID: String,
        versionType: Int,
        enterPath: String?,
        listener: LaunchWxaAppResultListener?
    ): Long {
        Logger2.i(
            "WxaAPINoLogin",
            "launchWxaApp wxaAppID:$wxaAppID versionType:$versionType enterPath:$enterPath start"
        )
        // The same timestamp keys the listener store, goes into the launch task, and is returned
        // to the caller.
        val requestTimestamp = WxaApiImpl.WxaApiUtils.generateLaunchTimestamp()
        // Pushing before the task is queued means the store already holds the listener when the
        // task runs.
        WxaAppLaunchListenersStore.pushRequest(
            requestTimestamp,
            wxaAppID,
            versionType,
            LaunchResultListenerWrapper(listener)
        )
        // The task is handed to MainProcessStartup.waitForLoaded rather than run directly,
        // carrying the same timestamp it was registered under.
        MainProcessStartup.waitForLoaded(
            LaunchWxaAppTask(
                wxaAppID,
                context,
                versionType,
                enterPath,
                requestTimestamp
            )
        )
        return requestTimestamp
    }
}
