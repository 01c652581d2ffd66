/*
 * Finishes a video download made before forwarding. On failure the video message is forwarded
 * unchanged. On success the video URL is set to the local file path, a local preview image path is
 * chosen, local fields are cleared, and applyVideoToForward continues the forward.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class PreviewVideoDownloadCallback implements FileDownloader.DownloadCallback {

    final String fileId;

    final WwRichmessage.VideoMessage videoMessage;

    final Message message;

    final WwRichmessage.ForwardMessage forwardMessage;

    final MessageConvertUtil.ResultCallback callback;

    PreviewVideoDownloadCallback(String fileId, WwRichmessage.VideoMessage videoMessage, Message message, WwRichmessage.ForwardMessage forwardMessage, MessageConvertUtil.ResultCallback callback) {
        this.fileId = fileId;
        this.videoMessage = videoMessage;
        this.message = message;
        this.forwardMessage = forwardMessage;
        this.callback = callback;
    }

    @Override
    public void onDownloadCompleted(String fileId, int errCode) {
        if (errCode != 0) {
            Logger2.log(Log.INFO, "MessageConvertUtil", "downloadVideofileBeforeForward failed, fileId: " + fileId + ", errCode: " + errCode);
            // Forward with the original video fields, since no local file was written.
            MessageConvertUtil.applyVideoToForward(message, forwardMessage, callback, videoMessage);
            return;
        }
        // The path is built from the stored fileId field, not the callback's argument; the log
        // line below prints the argument.
        final String path = FileDownloadEngine.getLocalFilePath(this.fileId, MessageItem.getVideoName(this.fileId), true);
        String previewImageUrl = StringUtil.bytesToString(videoMessage.previewImgUrl);
        // If the current preview URL names an existing file, the image path is resolved into the
        // app's image directory under the same file name. Otherwise a preview path is derived from
        // the downloaded video's path through ImageCache and ImageHelper.
        if (FileUtil.isFileExist(previewImageUrl)) {
            String localImageFileName = FileUtil.getFileName(previewImageUrl);
            String destImagePath = ImageStorage.resolveLocalPath(
                    FileUtil.getImageDir(), localImageFileName, previewImageUrl);
            videoMessage.previewImgUrl = destImagePath.getBytes();
        } else {
            final String previewImagePath = ImageCache.getPreviewImagePath(path);
            final String destImagePath = ImageHelper.getPreviewPath(previewImagePath, path);
            videoMessage.previewImgUrl = destImagePath.getBytes();
        }
        Logger2.log(Log.INFO, "MessageConvertUtil", "downloadVideofileBeforeForward, fileId: " + fileId + ", path: " + path);
        // url and previewImgUrl are both set before the local fields are cleared.
        videoMessage.url = path.getBytes();
        MessageConvertUtil.clearVideoLocalFields(videoMessage);
        MessageConvertUtil.applyVideoToForward(message, forwardMessage, callback, videoMessage);
    }

    @Override
    public void onProgressChanged(String fileId, int currentSize, int totalSize) {}
}
