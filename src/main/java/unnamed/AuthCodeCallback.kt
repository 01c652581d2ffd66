/*
 * Receives the result of the OAuth2 URL check started by JsGetAuthCodeFunction and answers the
 * page through that function's notifySuccess or notifyFail, using the stored callbackId. The
 * response bytes are parsed into a redirect URL. The code query parameter is taken from that URL
 * with getQueryParam.
 */
package unnamed

import com.tencent.weworklocal.foundation.callback.CheckUriOAuth2Callback2
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi

internal class AuthCodeCallback(
    private val function: JsGetAuthCodeFunction,
    private val callbackId: String?
) : CheckUriOAuth2Callback2 {
    override fun onResult(errorCode: Int, data: ByteArray) {
        Logger.i("JsFuncGetAuthCode", "CheckOAuth2URL errorCode", errorCode)
        // Parsing can throw on malformed bytes. Any Throwable is turned into a failure carrying
        // its text, so a parse error goes back to the page instead of escaping the callback.
        try {
            val rsp = WwOpenapi.CheckOAuthRsp.parseFrom(data)
            val redirectUrl = StringUtil.bytesToString(rsp?.redirecturl)
            Logger.i("JsFuncGetAuthCode", "CheckOAuthForProxyCode redirectUrl")
            if (redirectUrl.isNotEmpty()) {

                // A redirect URL without a code parameter still counts as success, with code set
                // to an empty string.
                val code = function.getQueryParam(redirectUrl,"code") ?:""
                val jsonData = hashMapOf<String, Any>("code" to code)
                Logger.i("JsFuncGetAuthCode", "CheckOAuthForProxyCode got code --->")
                function.notifySuccess(
                    callbackId, jsonData
                )
            } else {
                function.notifyFail(callbackId, "getAuthCode fail and check params")
            }
        } catch (th: Throwable) {
            function.notifyFail(callbackId, th.toString())
        }
    }

}
