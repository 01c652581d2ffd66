/*
 * Receives the auth result for a start request. On code 0 with a non-empty message it writes a
 * JSON "data" entry into the request bundle, marks the call pending on the owner and passes the
 * bundle on; otherwise it fails the call with the message. Both paths report the received code.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.weworklocal.foundation.callback.ICommonResultWithMessageCallback

class StartVpnLoginCallback(private val task: StartVpnLoginTask) :
    ICommonResultWithMessageCallback {
    override fun onResult(code: Int, message: String?) {
        if (code == 0 && !TextUtils.isEmpty(message)) {
            val paramMap = task.owner.parseParam(task.paramsData)
            val dataMap = hashMapOf<Any?, Any?>().apply {
                put("vpnUrl", task.vpnUrl)
                put("scheme", task.scheme)
                put("authInfo", message)
                // param goes in as the map's toString text, for example {k=v}, embedded as a
                // string.
                put("param", paramMap.toString())
            }
            task.paramsData?.putString(
                "data", Gson().toJson(dataMap)
            )
            val handler = task.handler
            val jsApi = handler?.findJsApi(
                "ext_sfvpn_startVPN"
            )
            task.owner.pendingCallbackId = task.callbackId.orEmpty()
            jsApi?.handle(task.handler, task.callbackId, task.paramsData)
        } else {
            task.owner.notifyFail(task.callbackId, message)
        }
        task.owner.report(task.owner.reportKey, task.startTime, code)
    }
}
