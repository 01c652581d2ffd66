/*
 * Posted by StartVpnHandler on a start event with msgCode 1; clears the web view cache for the top
 * activity.
 */
package unnamed

import com.tencent.smtt.sdk.QbSdk

object StartVpnClearDnsTask : Runnable {
    override fun run() {
        Logger2.i(
            "StartVPNForGDZF",
            "clear webview dns cache"
        )
        val activity = WwActivityManager.getInstance().topActivity
        QbSdk.clearAllWebViewCache(
            activity,
            false
        )
    }
}
