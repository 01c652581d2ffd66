package unnamed

import com.tencent.weworklocal.foundation.callback.ICommonResultDataCallback
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi

/**
 * Logs how the server took one API report; a failed report is not sent again.
 */
class ApiReportCallback(private val req: WwOpenapi.ApiReportReq) : ICommonResultDataCallback {
    override fun onResult(errorCode: Int, data: ByteArray?) {
        if (errorCode == 0) {
            Logger.i("ApiReportManager", "reportApi ok, appid: ${req.appid}")
        } else {
            Logger.w("ApiReportManager", "reportApi failed: $errorCode, appid: ${req.appid}")
        }
    }
}
