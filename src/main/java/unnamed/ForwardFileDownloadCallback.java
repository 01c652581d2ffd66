/*
 * Completes a download started while a local message is forwarded to SaaS. It clears the file
 * message's transfer fields. On success it builds the local path from the file id and the
 * message's own file name and hands that path to applyLocalImageUrl. Whatever the error code,
 * applyFileToForward then continues the forward with the file message.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class ForwardFileDownloadCallback implements FileDownloadEngine.DownloadCallback {

    final WwRichmessage.FileMessage fileMessage;

    final Message message;

    final WwRichmessage.ForwardMessage forwardMessage;

    final Conversation conversation;

    final MessageManager.ForwardOptions callbackHelper;

    final int messageType;

    final MessageConvertUtil.ResultCallback callback;

    ForwardFileDownloadCallback(WwRichmessage.FileMessage fileMessage, Message message, WwRichmessage.ForwardMessage forwardMessage, Conversation conversation, MessageManager.ForwardOptions callbackHelper, int messageType, MessageConvertUtil.ResultCallback callback) {
        this.fileMessage = fileMessage;
        this.message = message;
        this.forwardMessage = forwardMessage;
        this.conversation = conversation;
        this.callbackHelper = callbackHelper;
        this.messageType = messageType;
        this.callback = callback;
    }

    @Override
    public void onDownloadCompleted(String fileId, int errCode) {
        // Cleared before the error check, so these fields are empty in the forwarded message even
        // on failure.
        MessageConvertUtil.clearFileTransferFields(fileMessage);
        if (errCode == 0) {
            // Here the path comes from the downloaded file id and fileMessage.fileName, not from a
            // stored directory and name as in FileDownloadCallback3.
            final String path = FileDownloadEngine.getLocalFilePath(fileId, StringUtil.bytesToString(fileMessage.fileName), true);
            MessageConvertUtil.applyLocalImageUrl(fileMessage, path, message, forwardMessage, conversation, callbackHelper, messageType);
            // The existence check is only logged; a missing file does not change the flow.
            Logger2.i("MessageConvertUtil", "forwardLocalMessageToSaas, path: " + path + ", isFileExist: " + FileUtil.isFileExist(path));
        }
        MessageConvertUtil.applyFileToForward(message, forwardMessage, callback, fileMessage);
    }

    @Override
    public void onProgressChanged(String downloadId, long currentSize, long totalSize) {}
}
