package com.tencent.weworklocal.report

/**
 * Reports how apps use the open API (which method, when, how long, with what result) to the
 * server; the sending is reportApi2 (ApiReportManagerReportApi2.kt), through OpenApiService.
 */
object ApiReportManager
