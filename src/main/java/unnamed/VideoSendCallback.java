/*
 * Callback for sending a video. It logs the outcome, applies the file and thumbnail paths to the
 * local message after a successful send, and publishes upload progress to the message list topic.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

class VideoSendCallback implements ISendMessageCallback {
    final MessageManager owner;
    final String filePath;
    final String thumbnailPath;

    VideoSendCallback(MessageManager owner, String filePath, String thumbnailPath) {
        this.owner = owner;
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation, final Message localMessage) {
        // Logs -1 as the content type when the message or its info is null.
        Logger2.i(MessageManager.TAG, "sendVideoMessage errorCode: ", errorCode, " filePath: ", filePath,
                " thunmbnailPath: ", thumbnailPath, localMessage != null && localMessage.getInfo() != null ? localMessage.getInfo().contentType : -1);
        // Paths are applied only on code 0. Failures are logged only.
        if (errorCode == 0) {
            MessageManager.applyVideoMessageInfo(localMessage, filePath, thumbnailPath);
        }
    }

    @Override
    public void onProgress(Message message, long now, long total) {
        Logger2.i(MessageManager.TAG, "sendVideoMessage onProgress now: ", now, " total: ", total);
        // now and total are cast to int before publishing, so byte counts above Integer.MAX_VALUE
        // wrap.
        AppContext.getInstance()
                .publish("topic_message_list_video_upload",
                        101, (int) now, (int) total, message);
    }
}
