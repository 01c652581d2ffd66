/*
 * Download completion for a video being forwarded. On success the video URL points at the local
 * file named from the stored fileId, and the URL fields are cleared. Either way,
 * applyVideoToForward continues the forward with the video message.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class VideoDownloadCallback implements FileDownloadEngine.DownloadCallback {

    final String fileId;

    final WwRichmessage.VideoMessage videoMessage;

    final Message message;

    final WwRichmessage.ForwardMessage forwardMessage;

    final MessageConvertUtil.ResultCallback callback;

    VideoDownloadCallback(String fileId, WwRichmessage.VideoMessage videoMessage, Message message, WwRichmessage.ForwardMessage forwardMessage, MessageConvertUtil.ResultCallback callback) {
        this.fileId = fileId;
        this.videoMessage = videoMessage;
        this.message = message;
        this.forwardMessage = forwardMessage;
        this.callback = callback;
    }

    @Override
    public void onDownloadCompleted(String fileId, int errCode) {
        if (errCode == 0) {
            // Uses this.fileId, not the callback's fileId parameter, for both the path and the
            // video name.
            String path = FileDownloadEngine.getLocalFilePath(this.fileId, MessageItem.getVideoName(this.fileId), true);
            videoMessage.url = path.getBytes();
            // Runs after url is set; on failure url and the other fields stay as they were.
            MessageConvertUtil.clearVideoUrlFields(videoMessage);
        }
        MessageConvertUtil.applyVideoToForward(message, forwardMessage, callback, videoMessage);
    }

    @Override
    public void onProgressChanged(String fileId, long currentSize, long totalSize) {

    }
}
