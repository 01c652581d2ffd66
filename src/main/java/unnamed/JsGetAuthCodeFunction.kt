/*
 * Handles the getAuthCode JS call by building an OAuth2 authorize URL from the page context and
 * the arguments. It passes that URL to FeatureSwitch.CheckOAuth2URL and lets AuthCodeCallback
 * finish the call.
 */
package unnamed

import android.os.Bundle

class JsGetAuthCodeFunction(private val api: JsApiContext) : JsApiFunction(api, "getAuthCode") {
    override fun handle(apiContext: JsApiContext?, callbackId: String?, args: Bundle?) {
        // The current page URL is URL-encoded as redirect_uri, and response_type and scope fall
        // back to code and snsapi_base when absent.
        val minorUrl = ("https://wwlocal.qq.com/connect/oauth2/authorize?"
                + "appid=" + api.appId
                + "&redirect_uri=" + java.net.URLEncoder.encode(api.webView.url, "UTF-8")
                + "&response_type=" + (args?.getString("response_type", "code") ?: "code")
                + "&scope=" + (args?.getString("scope", "snsapi_base") ?: "snsapi_base")
                + "&agentid=" + api.agentId
                + "&skip_code_check=" + api.skipCodeCheck
                + "&state="
                + "STATE" + (AppUtil.getFragment("#wechat_redirect") ?: ""))

        FeatureSwitch.CheckOAuth2URL(minorUrl, AuthCodeCallback(this, callbackId))
    }

    companion object

    /**
     * Splits on every '?' and '&' and keeps the key=value pieces, with later duplicates
     * overwriting earlier ones. For example, 'a?x=1&code=9' gives 9 for code. Pieces without '='
     * are skipped, and an absent name returns null.
     */
    fun getQueryParam(fragmentUrl: String, name: String): String? {
        val  params = mutableMapOf<String,String>()
        for (part in fragmentUrl.split("?")) {
            for (param in part.split("&")) {
                if (param.contains("=")) {
                    val  pairs = param.split( "=")
                    params[pairs[0]] = pairs[1]
                }
            }
        }

      return   params[name]

    }
}
