/*
 * Finishes an uploadVideo call by dismissing progress and parsing the reply as a WWFileParam. Its
 * file id is reported as serverId when errorCode is 0 and the id is non-empty.
 */
package unnamed

import com.tencent.wework.common.controller.SuperActivity
import com.tencent.weworklocal.foundation.callback.IWWFileUploadCallback
import com.tencent.weworklocal.foundation.model.pb.WwFile

internal class UploadVideoCallback(
    private val uploader: JsUploadVideoFunction,
    private val callbackId: String?,
    private val startTime: Long
) : IWWFileUploadCallback {
    override fun onResult(errorCode: Int, data: ByteArray) {
        try {
            val context = uploader.context
            SuperActivity.dismissProgress(context)
            // A parse failure lands in the catch block and is reported as "upload exception".
            val param = WwFile.WWFileParam.parseFrom(data)
            val fileId = String(param.fileId)
            Logger.i("I3rdJsInterface", "js_uploadVideo: errorCode: $errorCode fileId: $fileId ")
            if (errorCode == 0 && fileId.isNotEmpty()) {
                uploader.notifySuccess(callbackId, hashMapOf<String, Any>("serverId" to fileId))
            } else {
                uploader.notifyFail(callbackId, "upload fail")
            }
        } catch (th: Throwable) {
            Logger.w("I3rdJsInterface", "jsapi_uploadVideo exception ", th)
            uploader.notifyFail(callbackId, "upload exception")
        }
        // Runs after the try/catch on every path and passes the raw errorCode as the result
        // instead of 0 or 1.
        uploader.report(uploader.reportKey, startTime, errorCode)
    }

}
