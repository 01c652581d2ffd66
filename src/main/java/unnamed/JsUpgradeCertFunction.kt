/*
 * Handles upgradeCert by writing alias, type and encryptType as JSON under the data key of the
 * incoming Bundle. It then forwards the call to another JS API looked up by name.
 */
package unnamed

import android.os.Bundle

import com.google.gson.Gson

class JsUpgradeCertFunction(api: JsApiContext) : JsApiFunction(api, "upgradeCert") {
    override fun handle(apiContext: JsApiContext?, callbackId: String?, args: Bundle?) {
        val jsonData = hashMapOf(
            "alias" to args?.getString("alias", ""),
            "type" to args?.getString("type", ""),
            "encryptType" to args?.getString("encryptType", "")
        )
        args?.putString("data", Gson().toJson(jsonData))
        apiContext?.findJsApi("ext_CCTVCA_upgradeCert")?.handle(apiContext, callbackId, args)
    }

    companion object
}
