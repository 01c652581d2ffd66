/*
 * Wraps a caller's launch listener so that every launch result is also reported through the
 * call-API report.
 */
package unnamed

import com.tencent.luggage.wxaapi.LaunchWxaAppResult
import com.tencent.luggage.wxaapi.LaunchWxaAppResultListener
import com.tencent.luggage.wxaapi.internal.WxaApiImpl

internal class LaunchResultListenerWrapper(val listener: LaunchWxaAppResultListener?) :
    LaunchWxaAppResultListener {
    override fun onLaunchResult(
        wxaAppID: String?,
        versionType: Int,
        requestTimestamp: Long,
        result: LaunchWxaAppResult
    ) {
        // The caller's listener may be null; the result is still reported either way.
        listener?.onLaunchResult(wxaAppID, versionType, requestTimestamp, result)
        // Success is recorded only when result equals LaunchWxaAppResult.OK, and it is tagged with
        // the app ID and version type.
        WxaApiImpl.WxaApiUtils.reportCallApi(
            "launchWxaApp",
            LaunchWxaAppResult.OK == result,
            wxaAppID,
            versionType
        )
    }
}
