/*
 * Carries one startVPN request onto the main thread, where run asks VpnAuthHelper for an auth code
 * and passes the result to StartVpnLoginCallback.
 */
package unnamed

import android.os.Bundle

class StartVpnLoginTask(
    val owner: StartVpnHandler,
    val paramsData: Bundle?,
    val vpnUrl: String?,
    val scheme: String?,
    val handler: JsApi2?,
    val callbackId: String?,
    val startTime: Long
) : Runnable {
    override fun run() {
        VpnAuthHelper.getOAuthCode(owner.eventSender, StartVpnLoginCallback(this))
    }
}
