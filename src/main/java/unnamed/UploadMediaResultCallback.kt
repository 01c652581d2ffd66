/*
 * Finishes an uploadMedia call by first dismissing the progress tip. It then reports the returned
 * media id as serverId on success, or "upload fail" otherwise, and records the outcome as 0 or 1
 * with the start time.
 */
package unnamed

import android.text.TextUtils

import com.tencent.wework.common.controller.SuperActivity
import com.tencent.weworklocal.foundation.callback.UploadMediaCallback

internal class UploadMediaResultCallback(
    val uploader: JsUploadMediaFunction,
    private val callbackId: String?,
    private val startTime: Long
) : UploadMediaCallback {
    override fun onResult(errorCode: Int, media_id: String?) {
        val context = uploader.context
        SuperActivity.dismissProgress(context)
        // An errorCode of 0 with an empty id still counts as a failure.
        if (errorCode == 0 && !TextUtils.isEmpty(media_id)) {
            uploader.notifySuccess(callbackId, hashMapOf<String, Any>("serverId" to media_id!!))
            uploader.report(uploader.reportKey, startTime, 0)
        } else {
            uploader.notifyFail(callbackId, "upload fail")
            uploader.report(uploader.reportKey, startTime, 1)
        }
    }

}
