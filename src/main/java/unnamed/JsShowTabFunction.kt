/*
 * Handles showTab by posting the show/hide-tab event on the event bus, then reporting empty
 * success if a callbackId exists.
 */
package unnamed

import android.os.Bundle

class JsShowTabFunction(api: JsApiContext) : JsApiFunction(api, "showTab") {
    override fun handle(apiContext: JsApiContext?, callbackId: String?, args: Bundle?) {
        Logger.i("JSFuncShowTab", "showTab")
        AppContext.getEventBus().post("event_topic_show_hide_tab", 0, 0, 0, null)
        callbackId?.let { CbId ->
            notifySuccess(CbId, mapOf())
        }
    }
}
