/*
 * Handles requestCert by packing the certificate arguments into a JSON string under the data key
 * of the same Bundle. It then forwards the call to another JS API looked up by name in the
 * context.
 */
package unnamed

import android.os.Bundle

import com.google.gson.Gson

class JsRequestCertFunction(api: JsApiContext) : JsApiFunction(api, "requestCert") {
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * The param argument is read as a JSON object string, and missing or empty input yields an
     * empty map.
     */
    private fun parseParams(bundle: Bundle?): Map<String, String> {
        return bundle?.getString("param")?.takeIf { it.isNotEmpty() }?.let {
            @Suppress("UNCHECKED_CAST")
            gson.fromJson(it, Map::class.java) as Map<String, String>
        } ?: mapOf()
    }

    override fun handle(apiContext: JsApiContext?, callbackId: String?, args: Bundle?) {
        val param = parseParams(args)
        val jsonData = hashMapOf(
            "credential" to args?.getString("credential", ""),
            "encryptType" to args?.getString("encryptType", ""),
            "keySize" to args?.getString("keySize", "1024"),
            "param" to param.toString()
        )
        args?.putString("data", Gson().toJson(jsonData))
        apiContext?.findJsApi("ext_CCTVCA_requestCert")?.handle(apiContext, callbackId, args)
    }

    companion object
}
