/*
 * Converts attachments between the RichTextMsgAttach protobuf form and local AttachItemData models
 * in both directions, keyed by an integer type code. For meetings, transferAttachmentsForMeeting
 * converts incoming entries and passes each one to resolveAttachmentPath concurrently. Only
 * cloud-disk items are re-hosted: LocalPathCallback either uploads an existing decrypted local
 * copy or downloads one first through downloadFile and DownloadVoiceTask, and UploadFileTask then
 * writes the new ids and keys into the same item. A progress indicator is posted before the
 * lookup, and FilterCallback or the download-failure branch posts its dismissal before the result
 * is delivered.
 */
package com.tencent.wework.enterprise.todo.attachment.util

import android.app.Activity
import android.webkit.ValueCallback
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.utils.WwUtil
import com.tencent.wework.foundation.model.pb.LinkMessageProto
import com.tencent.wework.foundation.model.pb.WwOpenapi.FtnDocMsg
import com.tencent.wework.foundation.model.pb.WwOpenapi.FtnFileMsg
import com.tencent.wework.foundation.model.pb.WwOpenapi.FtnVideoMsg
import com.tencent.wework.foundation.model.pb.WwOpenapi.LinkMsg
import com.tencent.wework.foundation.model.pb.WwOpenapi.RichTextMsgAttach
import com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage
import com.tencent.weworklocal.foundation.utils.ModelConverterUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import rx.functions.Action1
import unnamed.AttachItemData
import unnamed.BackgroundExecutor
import unnamed.ByteUtil
import unnamed.CloudDiskAttachData
import unnamed.CloudDiskService
import unnamed.DocAttachData
import unnamed.FileAttachData
import unnamed.FileChecker
import unnamed.FileDownloadService
import unnamed.FileTransferManager
import unnamed.LinkAttachData
import unnamed.Logger
import unnamed.RemoteFileAttachData
import unnamed.TextUtil
import unnamed.VideoAttachData
import unnamed.WwCrypto

object AttachDataTransformUtil {

    var enabled = false

    // 将获取到的附件转换为pb server -> local
    fun fromRichTextAttachments(data: ArrayList<RichTextMsgAttach>?): ArrayList<AttachItemData> {
        // Starts empty so that a null input yields an empty list, not null.
        val result = arrayListOf<AttachItemData>()
        if (data == null) {
            return result
        }
        for (btn in data) {
            // Entries that convert to null are dropped, so the result can be shorter than the
            // input.
            fromRichTextAttach(btn)?.let { result.add(it) }
        }
        return result
    }

    /**
     * Returns null for a null input, for an unmatched type code, or when the branch's sub-message
     * is missing. Type 2 yields a FileAttachData, 30 a VideoAttachData, 29 a CloudDiskAttachData
     * and 35 a DocAttachData; any other code, including the 7 that toRichTextAttach writes for
     * links, gives null.
     */
    fun fromRichTextAttach(info: RichTextMsgAttach?): AttachItemData? {
        if (info == null) {
            return null
        }
        var attachItemData: AttachItemData? = null
        when (info.type) {
            2 -> {
                if (info.ftnfile != null) {
                    val meizu = FileMessage()
                    meizu.fileId = info.ftnfile.fileId
                    meizu.fileName = info.ftnfile.fileName
                    meizu.size = info.ftnfile.size
                    meizu.md5 = info.ftnfile.md5
                    meizu.aesKey = info.ftnfile.aesKey

                    // Of meizu's fields, only fileId is read, to pick the constructor. An empty
                    // fileId selects the form that carries localFileId, aesKey and md5 with "" as
                    // the id; otherwise only id, name and size are kept.
                    if (WwUtil.isEmptyBytes(meizu.fileId)) {
                        attachItemData = FileAttachData(
                            "",
                            ByteUtil.toStr(info.ftnfile.fileName),
                            info.ftnfile.size,
                            info.ftnfile.localFileId,
                            info.ftnfile.aesKey,
                            ByteUtil.toStr(info.ftnfile.md5)
                        )
                    } else {
                        attachItemData = FileAttachData(
                            ByteUtil.toStr(info.ftnfile.fileId),
                            ByteUtil.toStr(info.ftnfile.fileName),
                            info.ftnfile.size
                        )
                    }
                } else if (info.image != null) {
                    // 没有文件信息时按图片处理
                    attachItemData = FileAttachData(ByteUtil.toStr(info.image))
                }
            }
            30 -> {
                if (info.ftnvideo != null) {
                    // Only the id, thumbnail URL, name, size and playtime come from FtnVideoMsg;
                    // the other constructor arguments are null.
                    attachItemData = VideoAttachData(
                        null, ByteUtil.toStr(info.ftnvideo.fileId),
                        null, ByteUtil.toStr(info.ftnvideo.thumbPicUrl),
                        ByteUtil.toStr(info.ftnvideo.fileName),
                        info.ftnvideo.size, info.ftnvideo.playtime,
                        null
                    )
                }
            }
            29 -> {
                if (info.ftnfile != null) {
                    val fileInfo = FileMessage()
                    fileInfo.fileId = info.ftnfile.fileId
                    fileInfo.fileName = info.ftnfile.fileName
                    fileInfo.size = info.ftnfile.size
                    fileInfo.md5 = info.ftnfile.md5
                    fileInfo.aesKey = info.ftnfile.aesKey

                    // The file fields are copied into a FileMessage, converted to the local pb
                    // form, and wrapped into a message item by CloudDiskService. The 20 passed
                    // here is the same value UploadFileTask later sets as the content type.
                    val pbCloudDiskItem = ModelConverterUtil.convertToLocalPbFileMessage(fileInfo)
                    // This val shadows the parameter info inside this branch.
                    val info = CloudDiskService.getInstance().createCloudDiskMessageItemNew(pbCloudDiskItem, 20)
                    attachItemData = CloudDiskAttachData(info)
                }
            }
            35 -> {
                if (info.docmsg != null) {
                    // parseFrom throws on malformed bytes; nothing here catches it, so the
                    // exception reaches the caller.
                    val link = LinkMessageProto.LinkMessage.parseFrom(info.docmsg.docmsg)
                    attachItemData = DocAttachData(link)
                }
            }
        }
        return attachItemData
    }


    // 附件下载后重新上传，再转换为pb回调
    fun transferAttachmentsForMeeting(
        activity: Activity?,
        attachments: ArrayList<RichTextMsgAttach>?,
        callback: ValueCallback<ArrayList<RichTextMsgAttach>>
    ) {
        // Conversion happens first, so entries with unknown types or missing payloads are dropped
        // before any transfer starts.
        val list =
            AttachDataTransformUtil.fromRichTextAttachments(attachments)
        if (list.size == 0) {
            // With nothing to transfer, the callback fires synchronously on the caller's thread
            // with a fresh empty list.
            callback.onReceiveValue(arrayListOf())
            return
        }
        // Runs on Dispatchers.Default, so the callback is invoked off the caller's thread.
        // attachList only gains items that resolve to non-null. Its order follows input order.
        CoroutineScope(Dispatchers.Default).launch {
            val attachList = arrayListOf<RichTextMsgAttach>()
            AttachDataTransformUtil.run {
                // One async child is started per item, and all of them run concurrently. Each
                // child bridges the callback-based resolveAttachmentPath into a suspending result
                // through a CompletableDeferred.
                val deferreds = list.map { item ->
                    async {
                        val done = CompletableDeferred<AttachItemData?>()
                        resolveAttachmentPath(
                            activity,
                            item,
                        ) { v ->
                            done.complete(v)
                        }
                        // If resolveAttachmentPath never invokes its callback, this await never
                        // returns, so awaitAll and the final callback never run either.
                        done.await()
                    }
                }
                // A null result comes from an upload failure, a download failure or a file name
                // rejected by FilterCallback. Because awaitAll rethrows the first failure of any
                // child, an exception in one item skips the callback entirely.
                deferreds.awaitAll().forEach { v ->
                    v?.let {
                        attachList.add(toRichTextAttach(it))
                    }
                }
                callback.onReceiveValue(attachList)
            }
        }

    }

    fun resolveAttachmentPath(
        activity: Activity?,
        itemData: AttachItemData,
        callback: ValueCallback<AttachItemData>
    ) {
        // Every type other than CloudDiskAttachData is handed back unchanged and synchronously,
        // with no progress shown.
        val isCloudDisk = (itemData is CloudDiskAttachData)
        if (!isCloudDisk) {
            callback.onReceiveValue(itemData)
            return
        }
        // After the early return, itemData is smart-cast to CloudDiskAttachData. Its display name,
        // size and file id locate the decrypted local copy.
        val fileKey = if (isCloudDisk) itemData.displayName() else ""
        val fileSize = if (isCloudDisk) itemData.size else 0L
        val fileId = if (isCloudDisk) itemData.fileId else ""
        // Success and upload results go through FilterCallback, which dismisses progress and
        // checks the file name. The raw callback is passed separately as LocalPathCallback's
        // failureCallback for download errors.
        val filterCallback = FilterCallback(activity, callback)
        // The activity must be null or a SuperActivity, because ShowProgressTask casts it.
        BackgroundExecutor.post(ShowProgressTask(activity))
        FileDownloadService.getInstance()
            .getLocalDecryptDownloadPath(fileId, fileKey, fileSize, true)
            .subscribe(
                LocalPathCallback(
                    itemData,
                    filterCallback,
                    activity,
                    callback
                )
            )
    }

    /**
     * Called from FilterCallback and from the download-failure branch, so every outcome of
     * resolveAttachmentPath closes the progress shown there.
     */
    private fun dismissProgress(activity: Activity?) {
        BackgroundExecutor.post(DismissProgressTask(activity))
    }


    /**
     * Derives four download arguments from the item type, and the local names do not match their
     * contents. For a cloud-disk item, fileKey is the md5 as text, md5 is the display name and
     * diskKey is the file id. DownloadVoiceTask receives them positionally as fileId = diskKey,
     * fileName = md5 and extra = fileKey. Types other than cloud disk or file get null keys and an
     * empty name and id.
     */
    fun downloadFile(itemData: AttachItemData, callback: FileTransferManager.DownloadCallback) {
        val fileKey = if (itemData is CloudDiskAttachData) {
            TextUtil.bytesToString(itemData.md5)
        } else if (itemData is FileAttachData) {
            itemData.md5
        } else {
            null
        }

        val aesKey = if (itemData is CloudDiskAttachData) {
            itemData.messageItem.getmAesKey()
        } else if (itemData is FileAttachData) {
            itemData.aesKey
        } else {
            null
        }

        val md5 = if (itemData is CloudDiskAttachData) {
            itemData.displayName()
        } else if (itemData is FileAttachData) {
            itemData.fileName
        } else {
            ""
        }

        val diskKey = if (itemData is CloudDiskAttachData) {
            itemData.fileId
        } else if (itemData is FileAttachData) {
            // For a file item, the download id is its localFileId rather than its fileId.
            TextUtil.bytesToString(itemData.localFileId)
        } else {
            ""
        }

        BackgroundExecutor.execute(
            DownloadVoiceTask(
                diskKey,
                md5,
                aesKey,
                fileKey,
                callback
            )
        )
    }


    /**
     * Uploads the decrypted file, then updates the same item object in place and returns it rather
     * than a copy.
     */
    private class UploadFileTask(
        private val decryptPath: String,
        private val item: AttachItemData,
        private val callback: ValueCallback<AttachItemData>
    ) : Runnable {
        override fun run() {
            FileTransferManager.getInstance().upload(
                101,
                arrayOf(decryptPath),
                object : FileTransferManager.UploadCallback {
                    override fun onUploadCompleted(
                        response: Int,
                        fileIds: Array<String>,
                        aesKeys: Array<String>?,
                        fileKeys: Array<String>?
                    ) {
                        Logger.info(
                            "AttachDataTransformUtil",
                            "uploadFileToSaas ", response
                        )
                        // Success needs response 0 and at least one file id. Only the first id,
                        // key and AES key are used.
                        if (response == 0 && !WwUtil.isEmptyArray(fileIds)) {
                            when (item) {
                                is CloudDiskAttachData -> {
                                    // Both the message item and the item's own fileId are updated,
                                    // because toRichTextAttach reads the id from
                                    // messageItem.getFileId() for cloud-disk items.
                                    item.messageItem.setFileId(fileIds[0])
                                    item.fileId = fileIds[0]
                                    // The size is re-read from the decrypted file, since it can
                                    // differ from the size recorded before the transfer.
                                    item.size = FileUtil.getFileSize(decryptPath)
                                    item.messageItem.setContentType(20)
                                    fileKeys?.let { item.md5 = ByteUtil.toBytes(it[0]) }
                                    aesKeys?.let { item.messageItem.setAesKey(ByteUtil.toBytes(aesKeys[0])) }
                                }
                                is FileAttachData -> {
                                    // The new id goes into localFileId and fileId is left as it
                                    // was. Within this object, LocalPathCallback only calls
                                    // uploadFile for items that resolveAttachmentPath passed,
                                    // which are cloud-disk items.
                                    item.localFileId = ByteUtil.toBytes(fileIds[0])
                                    item.size = FileUtil.getFileSize(decryptPath)
                                    fileKeys?.let { item.md5 = it[0] }
                                    aesKeys?.let { item.aesKey = ByteUtil.toBytes(aesKeys[0]) }
                                }
                            }
                            callback.onReceiveValue(item)
                        } else {
                            // FilterCallback forwards this null unchanged after dismissing
                            // progress.
                            callback.onReceiveValue(null)
                        }
                    }
                }
            )
        }
    }


    private class DownloadVoiceTask(
        private val fileId: String,
        private val fileName: String?,
        private val aesKey: ByteArray?,
        private val extra: String?,
        private val callback: FileTransferManager.DownloadCallback
    ) : Runnable {
        override fun run() {
            // Computes the download path, then a decrypt path derived from it under the "voicemsg"
            // folder, and downloads to that decrypt path.
            val filePath =
                FileDownloadService.getInstance().getDownloadFilePath(fileId, fileName)
            val decriptPath =
                WwCrypto.getFileDecryptPath(
                    filePath,
                    FileUtil.getRootDir(),
                    FileUtil.getDataDir(),
                    "voicemsg"
                )
            FileTransferManager.getInstance().download(
                fileId, 101, 0L, decriptPath,
                aesKey, null, null,
                null, "", extra,
                object : FileTransferManager.DownloadCallback {
                    override fun onDownloadCompleted(fileId: String?, errorCode: Int) {
                        Logger.info(
                            "AttachDataTransformUtil",
                            "downloadWwFile onDownloadCompleted, errorCode: $errorCode, fileId: $fileId, decriptPath: $decriptPath, filePath: $filePath"
                        )
                        // The decrypt path is reported in the fileId slot. LocalPathCallback
                        // relies on this and uploads whatever path arrives there.
                        callback.onDownloadCompleted(decriptPath, errorCode)
                    }

                    // Progress updates are ignored, and the callback hears only completion.
                    override fun onProgress(
                        fileId: String?,
                        completedSize: Long,
                        totalSize: Long
                    ) {
                    }
                }
            )
        }
    }

    /**
     * An item that matches no branch returns a RichTextMsgAttach holding only default field
     * values.
     */
    fun toRichTextAttach(itemData: AttachItemData): RichTextMsgAttach {
        val info = RichTextMsgAttach()
        when (itemData) {
            is FileAttachData -> {
                info.type = 2
                val ftnFile = FtnFileMsg()
                ftnFile.fileId = ByteUtil.toBytes(itemData.fileId)
                ftnFile.fileName = ByteUtil.toBytes(itemData.fileName)
                ftnFile.md5 = ByteUtil.toBytes(itemData.md5)
                // Long.toInt keeps the low 32 bits, so sizes above Int.MAX_VALUE wrap; for
                // example, 3000000000 becomes -1294967296.
                ftnFile.size = itemData.size.toInt()
                // Null keys become empty arrays. With an empty fileId, fromRichTextAttach later
                // picks its local-id constructor from these fields.
                ftnFile.localFileId = itemData.localFileId ?: byteArrayOf()
                ftnFile.aesKey = itemData.aesKey ?: byteArrayOf()

                info.ftnfile = ftnFile
                // The file id is also written into image.
                info.image = ByteUtil.toBytes(itemData.fileId)
            }
            is VideoAttachData -> {
                info.type = 30
                val video = FtnVideoMsg()
                video.fileId = ByteUtil.toBytes(itemData.fileId)
                video.thumbPicUrl = ByteUtil.toBytes(itemData.thumbPicUrl)
                video.size = itemData.size.toInt()
                video.playtime = itemData.playtime
                video.fileName = ByteUtil.toBytes(itemData.fileName)
                info.ftnvideo = video
            }
            is CloudDiskAttachData -> {
                info.type = 29
                val ftnFile = FtnFileMsg()
                ftnFile.fileId = ByteUtil.toBytes(itemData.messageItem.getFileId())
                ftnFile.fileName = ByteUtil.toBytes(itemData.fileName)

                // The md5 bytes are stored as they are, unlike the text md5 of FileAttachData, and
                // no localFileId is set.
                ftnFile.md5 = itemData.md5
                ftnFile.aesKey = itemData.messageItem.getmAesKey()
                ftnFile.size = itemData.size.toInt()
                info.ftnfile = ftnFile
            }
            is DocAttachData -> {
                info.type = 35
                val doc = FtnDocMsg()
                doc.docmsg = MessageNano.toByteArray(itemData.linkMessage)
                info.docmsg = doc
            }
            is RemoteFileAttachData -> {
                // Remote files share code 29 with cloud-disk items but carry no md5 or AES key.
                // Reading one back through fromRichTextAttach produces a CloudDiskAttachData.
                info.type = 29
                val ftnFile = FtnFileMsg()
                ftnFile.fileId = ByteUtil.toBytes(itemData.fileId)
                ftnFile.fileName = ByteUtil.toBytes(itemData.fileName)
                ftnFile.size = itemData.size.toInt()
                info.ftnfile = ftnFile
            }
            is LinkAttachData -> {
                info.type = 7
                val link = LinkMsg()
                link.title = ByteUtil.toBytes(itemData.title)
                link.description = ByteUtil.toBytes(itemData.description)
                link.url = ByteUtil.toBytes(itemData.url)
                link.picurl = ByteUtil.toBytes(itemData.picUrl)
                info.link = link
            }
        }
        return info
    }

    // 将获取到的附件转换为pb local -> server
    fun toRichTextAttachments(data: ArrayList<AttachItemData>?): ArrayList<RichTextMsgAttach> {
        // A null or empty input gives a new empty list. Every later item produces exactly one
        // entry, so the output size equals the input size.
        if (WwUtil.isEmptyList(data)) {
            return arrayListOf()
        }
        val btns = arrayListOf<RichTextMsgAttach>()
        for ( info in data!!) {
            btns.add(toRichTextAttach(info))
        }
        return btns
    }

    // 下载回调的文件过滤
    private class FilterCallback(
        private val activity: Activity?,
        private val callback: ValueCallback<AttachItemData>
    ) : ValueCallback<AttachItemData> {
        /**
         * Dismisses the progress first, then replaces an item whose name FileTransferManager does
         * not allow with null. Either way the wrapped callback is invoked exactly once.
         */
        override fun onReceiveValue(value: AttachItemData?) {
            dismissProgress(activity)
            var attach = value
            attach?.let {
                if (!FileTransferManager.isAllowedFile(it.name())) {
                    attach = null
                }
            }
            attach?.let {
                callback.onReceiveValue(it)
            } ?: callback.onReceiveValue(null)
        }
    }

    // 本地文件存在则直接上传，否则先下载再上传
    private class LocalPathCallback(
        private val item: AttachItemData,
        private val callback: ValueCallback<AttachItemData>,
        private val activity: Activity?,
        private val failureCallback: ValueCallback<AttachItemData>
    ) : Action1<String> {

        /**
         * value may be null or point to a file that no longer exists; both cases fall through to a
         * download.
         */
        override fun call(value: String?) {
            Logger.info(
                "AttachDataTransformUtil",
                "getLocalDecryptDownloadPath ", value
            )
            val localExits = value?.let { if (FileChecker.exists(it)) value else null }
            if (localExits != null) {
                uploadFile(item, localExits, callback)
            } else {
                // This calls the enclosing object's downloadFile, whose completion hands back the
                // decrypted path as fileId.
                downloadFile(item, object : FileTransferManager.DownloadCallback {
                    override fun onDownloadCompleted(fileId: String?, errorCode: Int) {
                        if (errorCode == 0) {
                            // On success, fileId holds the decrypt path from DownloadVoiceTask,
                            // not a server id.
                            uploadFile(item, fileId!!, callback)
                        } else {
                            // Failure bypasses FilterCallback, so progress is dismissed here
                            // before null is sent to the original callback.
                            dismissProgress(activity)
                            failureCallback.onReceiveValue(null)
                        }
                    }

                    override fun onProgress(
                        fileId: String?,
                        completedSize: Long,
                        totalSize: Long
                    ) {
                    }
                })
            }
        }
    }

    private class ShowProgressTask(private val activity: Activity?) :
        Runnable {
        override fun run() {
            // A null activity is skipped; any non-null activity that is not a SuperActivity throws
            // ClassCastException here.
            activity?.let { (it as SuperActivity).showProgress("") }
        }
    }

    private class DismissProgressTask(private val activity: Activity?) :
        Runnable {
        override fun run() {
            activity?.let { (it as SuperActivity).dismissProgress() }
        }

    }

    fun uploadFile(
        itemData: AttachItemData,
        decriptPath: String,
        callback: ValueCallback<AttachItemData>
    ) {
        // Only posts the task, so the result always arrives later through the upload callback,
        // never during this call.
        BackgroundExecutor.post(UploadFileTask(decriptPath, itemData, callback))
    }
}
