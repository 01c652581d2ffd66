/*
 * Handles startDLNA by checking that DLNA is configured and enabled, reading the url argument and
 * handing it to JumperHelper to play. On success it reports the url back. Each failure path,
 * including an exception thrown by the jump, ends in notifyFail with a short reason.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.tencent.weworklocal.dlna.core.JumperParam

class JsStartDlnaFunction(private val context: Context, api: JsApiContext) :
    JsApiFunction(api, "startDLNA") {
    private val log = "JSFuncStartDlna"
    override fun handle(apiContext: JsApiContext?, callbackId: String?, args: Bundle?) {
        try {
            // A missing config and a disabled one give the same failure to the page, and only the
            // log line tells them apart.
            if (AppContext.dlnaConfig == null || !AppContext.dlnaConfig!!.isEnabled()) {
                notifyFail(callbackId, "startDLNA was turned off")
                Logger.i(
                    log,
                    "startDLNA IWWUTIL_DELEGATE is null: " + if (AppContext.dlnaConfig == null) true else false
                )
                return
            }
            val url = args?.getString("url") ?: ""
            Logger.i(log, "startDLNA url: $url")
            if (url.isEmpty()) {
                notifyFail(callbackId, "empty url")
                return
            }
            JumperHelper.INSTANCE.jump(
                context,
                JumperParam().apply {
                    action = 1
                    playVideo = url
                }
            )
            notifySuccess(callbackId, mapOf("url" to url))
        } catch (th: Exception) {
            notifyFail(callbackId, "startDLNA exception")
            Logger.e(log, "startDLNA exception ", th)
        }
    }
}
