package unnamed

/**
 * One use of an open-API method by an app: the app, the method, when it started (time), where it
 * was called from (apiFrom), its result code (ret) and how long it ran (runtime).
 */
data class ApiReportData(
    val appId: String,
    val methodName: String?,
    val time: Long,
    val apiFrom: Int,
    val ret: Int,
    val runtime: Float
)
