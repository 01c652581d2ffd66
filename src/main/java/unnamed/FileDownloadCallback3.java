/*
 * Handles the end of a file download made before forwarding a file or image. It first clears the
 * file message's local fields. On success it resolves the local path from the stored directory and
 * file name and lets applyLocalImageUrl point the message at it. Whatever the error code,
 * applyFileToForward is called last, so the forward continues and the result callback is passed on
 * there.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class FileDownloadCallback3 implements FileDownloader.DownloadCallback {

    final WwRichmessage.FileMessage fileMessage;

    final String directory;

    final String fileName;

    final int messageType;

    final Message message;

    final WwRichmessage.ForwardMessage forwardMessage;

    final Conversation conversation;

    final MessageManager.ForwardOptions callbackHelper;

    final MessageConvertUtil.ResultCallback callback;

    FileDownloadCallback3(WwRichmessage.FileMessage fileMessage, String directory, String fileName, int messageType, Message message, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions callbackHelper, MessageConvertUtil.ResultCallback callback) {
        this.fileMessage = fileMessage;
        this.directory = directory;
        this.fileName = fileName;
        this.messageType = messageType;
        this.message = message;
        this.forwardMessage = forwardMessage;
        this.conversation = conversation;
        this.callbackHelper = callbackHelper;
        this.callback = callback;
    }

    @Override
    public void onDownloadCompleted(String fileId, int errCode) {
        // Clearing runs before the error check, so a failed download still forwards with these
        // fields cleared.
        MessageConvertUtil.clearFileLocalFields(fileMessage);
        if (errCode == 0) {
            final String destPath = FileDownloadEngine.getLocalFilePath(directory, fileName, true);
            // Image messages get size 0 before the local path is applied; other types keep their
            // size.
            if (MessageItem.isImageMessage(messageType)) {
                fileMessage.size = 0;
            }
            MessageConvertUtil.applyLocalImageUrl(fileMessage, destPath, message, forwardMessage, conversation, callbackHelper, messageType);
            Logger2.i("MessageConvertUtil", "downloadFile success fileId: " + fileId + ", path: " + destPath);
        } else {
            Logger2.e("MessageConvertUtil", "downloadFile error", fileId);
        }
        MessageConvertUtil.applyFileToForward(message, forwardMessage, callback, fileMessage);
    }

    @Override
    public void onProgressChanged(String fileId, int currentSize, int totalSize) {}
}
