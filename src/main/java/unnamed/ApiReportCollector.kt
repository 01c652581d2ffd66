package unnamed

import com.tencent.weworklocal.report.ApiReportManager
import com.tencent.weworklocal.report.reportApi2

/**
 * Collects API usage reports handed over from other processes (ApiReportIPCReceiver) and passes
 * each on to ApiReportManager.
 */
object ApiReportCollector {

    @JvmStatic
    fun report(appId: String, methodName: String, startTime: Long, runtime: Float, from: Int, ret: Int) {
        ApiReportManager.reportApi2(ApiReportData(appId, methodName, startTime, from, ret, runtime))
    }
}
