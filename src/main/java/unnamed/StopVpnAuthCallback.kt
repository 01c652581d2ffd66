/*
 * Finishes a stopVPN request once the auth code arrives. Code 0 with a non-empty message puts
 * vpnUrl, scheme and authInfo into the bundle's "data" entry as JSON and passes the bundle, with
 * the same callbackId, to the "ext_sfvpn_stopVPN" JS API. Any other result fails with a fixed
 * message.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback

class StopVpnAuthCallback(
    private val owner: StopVpnHandler,
    private val vpnUrl: String?,
    private val scheme: String?,
    private val paramsData: Bundle?,
    private val handler: JsApi2?,
    private val callbackId: String?,
    private val startTime: Long
) : ICommonResultWithMessageCallback {
    override fun onResult(code: Int, message: String?) {
        Logger2.i("StopVPNForGDZF", "GetOAuthCode onResult", code, message)

        if (code == 0 && !TextUtils.isEmpty(message)) {
            val dataMap = hashMapOf<Any?, Any?>().apply {
                put("vpnUrl", vpnUrl)
                put("scheme", scheme)
                put("authInfo", message)
            }
            paramsData?.putString(
                "data",
                Gson().toJson(dataMap)
            )
            val jsApi = handler?.findJsApi("ext_sfvpn_stopVPN")
            jsApi?.handle(handler, callbackId, paramsData)
        } else {
            owner.notifyFail(callbackId, "getOAuthcode fail")
        }

        // The received code is reported on both paths, so a failed auth request shows its own code
        // rather than 1.
        owner.report(owner.reportKey, startTime, code)
    }
}
