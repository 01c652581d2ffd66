/*
 * Posted by StopVpnHandler on stop events with msgCode 1; clears the top activity's web view
 * cache.
 */
package unnamed

import com.tencent.smtt.sdk.QbSdk

object StopVpnClearDnsTask : Runnable {
    override fun run() {
        Logger2.i("StopVPNForGDZF", "clear webview dns cache")
        val activity = WwActivityManager.getInstance().topActivity
        QbSdk.clearAllWebViewCache(activity, false)
    }
}
