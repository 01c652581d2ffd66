/*
 * Handles uploadMedia by resolving the localId to a file path and reading the whole file into an
 * upload request for FeatureSwitch.UploadMedia. UploadMediaResultCallback finishes the call. A
 * progress tip is shown when isShowProgressTips is 1 (the default) and the context is a
 * SuperActivity. Each early failure is reported with result 1 and the start time.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.FileUtil
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import com.zwfw.YueZhengYi.R

import java.io.File

/**
 * context is internal so that UploadMediaResultCallback can dismiss the progress tip on it.
 */
class JsUploadMediaFunction(
    api: JsApiContext,
    internal val context: Context
) : JsApiFunction(api, "uploadMedia") {
    override fun handle(apiContext: JsApiContext?, callbackId: String?, args: Bundle?) {
        val startTime = System.currentTimeMillis()
        val local = args?.getString("localId") ?: ""
        if (local.isEmpty()) {
            notifyFail(callbackId, "empty localId")
            report(reportKey, startTime, 1)
            return
        }
        val showProgress = BundleUtil.getInteger(args, "isShowProgressTips", 1)
        if (showProgress == 1) {
            (context as? SuperActivity)?.showProgress(AppUtil.getString(R.string.comm_uploading))
        }
        val path = LocalFileUtil.toPath(local)

        val req = WwOpenapi.JsApiUploadMediaReq()
        req.mediaData = FileUtil.readFile(File(path))
        // An unreadable or empty file is rejected before any upload request is sent.
        if (req.mediaData == null || req.mediaData.isEmpty()) {
            SuperActivity.dismissProgress(context)
            notifyFail(callbackId, "file corrupt")
            report(reportKey, startTime, 1)
            return
        }
        req.mediaSize = req.mediaData?.size ?: 0
        req.mediaName = File(path).name.toByteArray()
        req.mediaType = "video".toByteArray()
        FeatureSwitch.UploadMedia(req, UploadMediaResultCallback(this, callbackId, startTime))
    }
}
