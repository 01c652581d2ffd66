/*
 * Handles the stopVPN JS call with the same checks as the start handler, then requests an auth
 * code directly on the calling thread instead of posting to the main thread; StopVpnAuthCallback
 * forwards the request on success. It keeps no pending id and does not store the address in
 * preferences. Stop-topic events with msgCode 1 only clear the web view cache.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import java.net.URI

class StopVpnHandler(handler: JsApi2?) :
    BaseJsApi(handler, "stopVPN"), JsApiListener {

    init {
        EventCenter.getInstance().subscribe(this, arrayOf("ext_sfvpn_stopVPN"))
    }

    /**
     * Parameters may be null, as in StartVpnHandler: a call without arguments fails with "missing vpnUrl".
     */
    override fun handle(handler: JsApi2?, callbackId: String?, paramsData: Bundle?) {
        val startTime = System.currentTimeMillis()
        val scheme = paramsData?.getString("scheme")
        val vpnAddress = paramsData?.getString("vpnUrl")
        // Checks run in order: vpnUrl, scheme, URI syntax, scheme content; every failure sends its
        // message and reports code 1.
        if (!TextUtils.isEmpty(vpnAddress)) {
            if (!TextUtils.isEmpty(scheme)) {
                try {
                    val uri = URI.create(vpnAddress)
                    if (uri == null) {
                        notifyFail(callbackId, "unsupported vpnUrl")
                        report(reportKey, startTime, 1)
                        return
                    }
                } catch (throwable: Throwable) {
                    notifyFail(callbackId, "unsupported vpnUrl")
                    report(reportKey, startTime, 1)
                    return
                }
                // A null scheme cannot get past the isEmpty check above; the match is
                // case-sensitive.
                val flag = scheme?.contains("sfminiconnect") ?: false
                if (flag) {
                    // No success is sent here; the page hears back through the callback's failure
                    // or through the stop JS API it hands off to.
                    VpnAuthHelper.getOAuthCode(
                        eventSender,
                        StopVpnAuthCallback(
                            this,
                            vpnAddress,
                            scheme,
                            paramsData,
                            handler,
                            callbackId,
                            startTime
                        )
                    )
                } else {
                    notifyFail(callbackId, "unsupported scheme")
                    report(reportKey, startTime, 1)
                }
            } else {
                notifyFail(callbackId, "missing scheme")
                report(reportKey, startTime, 1)
            }
        } else {
            notifyFail(callbackId, "missing vpnUrl")
            report(reportKey, startTime, 1)
        }
    }

    public override fun onTPFEvent(topic: String, msgCode: Int, arg1: Int, arg2: Int, obj: Any?) {
        Logger2.log(
            4,
            "StopVPNForGDZF",
            "onTPFEvent topic $topic, msgCode $msgCode, arg1 $arg1, arg2 $arg2, obj $obj"
        )
        // Events on other topics, and other codes on this topic, are only logged.
        if (TextUtils.equals("ext_sfvpn_stopVPN", topic) && msgCode == 1) {
            ThreadUtil2.runOnMainThread(StopVpnClearDnsTask)
        }
    }
}
