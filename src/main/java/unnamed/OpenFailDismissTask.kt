/*
 * Runnable that fails the owner's call with "open fail" and dismisses progress when the web view's
 * context is a SuperActivity.
 */
package unnamed

import com.tencent.wework.common.controller.SuperActivity

internal class OpenFailDismissTask(
    private val owner: JsCallback,
    private val api: JsApiContext
) : Runnable {
    override fun run() {
        owner.notifyFail(owner.callbackId, "open fail")
        if (api.webView.context is SuperActivity) {
            (api.webView.context as SuperActivity).dismissProgress()
        }
    }
}
