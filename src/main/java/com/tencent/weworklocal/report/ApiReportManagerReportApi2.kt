/*
 * Builds an open-API report request from the collected data plus the current account's corp id and
 * vid. It sends the request through the open-API service with a callback that holds it.
 */
package com.tencent.weworklocal.report

import com.tencent.weworklocal.foundation.logic.OpenApiService
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import unnamed.AccountUtil
import unnamed.ApiReportCallback
import unnamed.ApiReportData
import unnamed.Logger

internal fun ApiReportManager.reportApi2(apiReportData: ApiReportData) {
    // An exception while building or sending, including a null method name, is logged here and
    // does not reach the caller.
    try {
        val req = WwOpenapi.ApiReportReq()
        req.corpid = AccountUtil.getCorpId()
        req.vid = AccountUtil.getVid()
        req.appid = apiReportData.appId
        // The method name is sent as bytes in Kotlin's default UTF-8 encoding.
        req.methodName = apiReportData.methodName!!.toByteArray()
        req.time = apiReportData.time
        req.apiFrom = apiReportData.apiFrom
        req.ret = apiReportData.ret
        req.runtime = apiReportData.runtime
        Logger.i(
            "ApiReportManager",
            "corpId: ${req.corpid} vid: ${req.vid} apiReportData $apiReportData"
        )
        OpenApiService.getService().ApiReport(req, ApiReportCallback(req))
    } catch (e: Exception) {
        Logger.e("ApiReportManager", "reportApi exception: ", e)
    }
}
