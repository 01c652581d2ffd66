/*
 * Handles uploadVideo by checking the localId and the file on disk, then asking the current
 * profile's conversation service to upload the file from its path. UploadVideoCallback reports the
 * resulting file id. Unlike uploadMedia, the upload request is a WWFileParam carrying the path and
 * size rather than the bytes.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.FileUtil
import com.tencent.weworklocal.foundation.logic.Application
import com.tencent.weworklocal.foundation.model.pb.WwFile
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi
import com.zwfw.YueZhengYi.R

import java.io.File

class JsUploadVideoFunction(
    api: JsApiContext,
    internal val context: Context
) : JsApiFunction(api, "uploadVideo") {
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
        // A size of zero or below is treated as a corrupt file: the progress tip is dismissed and
        // the failure is reported with result 1.
        val fileSize = FileUtil.getFileSize(path)
        if (fileSize <= 0) {
            SuperActivity.dismissProgress(context)
            notifyFail(callbackId, "file corrupt")
            report(reportKey, startTime, 1)
            return
        }
        val req = WwOpenapi.JsApiUploadMediaReq()
        req.mediaData = FileUtil.readFile(File(path))
        if (req.mediaData == null || req.mediaData.isEmpty()) {
            SuperActivity.dismissProgress(context)
            notifyFail(callbackId, "file corrupt")
            report(reportKey, startTime, 1)
            return
        }
        // The parameters are serialized with MessageNano. fileSize comes from the earlier size
        // check, and fileName is the last path segment.
        val wwfileParam = WwFile.WWFileParam()
        wwfileParam.fileSize = fileSize
        wwfileParam.filePath = path.toByteArray()
        wwfileParam.fileName = File(path).name.toByteArray()
        wwfileParam.mediaType = "video".toByteArray()
        wwfileParam.apiType = 1
        wwfileParam.corpid = AccountUtil.getCorpId()
        wwfileParam.forceUpload = true
        wwfileParam.forceEmptyAes = true
        // The upload runs through the current profile's conversation service. Its result arrives
        // in UploadVideoCallback, which dismisses the progress tip and reports back.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
            .GetConversationService()
            .WWFileUploadFileOnPath(
                MessageNano.toByteArray(wwfileParam),
                UploadVideoCallback(this, callbackId, startTime),
                null
            )
    }
}
