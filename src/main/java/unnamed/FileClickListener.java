/*
 * Handles a tap on a forwarded file row. After a network-limit check it dispatches a temporary
 * MessageItem and then takes the first matching route. When the holder's from-type is 8, images
 * open directly. Cloud-disk files are checked with a login through QyDiskLoginCallback. File
 * messages pass the file check and open through FileOpenRunnable. Anything else starts a download
 * preview with the holder's ids and file keys.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

/**
 * 文件点击
 */
class FileClickListener implements View.OnClickListener {

final CollectionDetailFileViewHolder holder;

FileClickListener(CollectionDetailFileViewHolder holder) {
    this.holder = holder;
}

@Override
public void onClick(View v) {
    if (NetworkLimitChecker.getInstance().interceptIfLimited(holder.getActivity(), this.holder.hostMessage)) {
        return;
    }

    // The icon id and the name are used only by the final download-preview branch.
    int fileImageId = ChatRecordItem.getFileTypeImageResource(StringUtil.emptyIfNull(holder.fileMessage.fileName));

    String filename = StringUtil.emptyIfNull(holder.fileMessage.fileName);

    // Only content type 15 sends the file's AES key; all other types send an empty array.
    byte[] aesFileId = new byte[0];

    if (holder.forwardMessage.contenttype == 15) {
        aesFileId = holder.fileMessage.aesKey;
    }


    int type = holder.forwardMessage.contenttype;
    long size = holder.fileMessage.size;
    // A zero encrypted size falls back to the plain size; for example, size 2048 with encryptSize
    // 0 gives 2048.
    long encryptSize = holder.fileMessage.encryptSize == 0 ? size : holder.fileMessage.encryptSize;

    String fileId = StringUtil.emptyIfNull(holder.fileMessage.fileId);

    MessageItem message = MessageItem.buildTemp(holder.forwardMessage.contenttype, holder.fileMessage);
    // If buildTemp returns null, the click ends with nothing dispatched or opened.
    if (message == null) {
        return;
    }
    ActionDispatcher.getInstance().dispatch(message);

    if (holder.mFromType == 8 && FileDownloadEngine.isImageExtension(FileUtil.getFileExtension(filename))) {
        holder.showImage(fileId);
        return;
    }

    if(message.isFromQyDiskFileMessage()) {
        QyDiskFileHelper.getInstance().checkFileWithLogin(message, new QyDiskLoginCallback(this, message));
        return;
    }

    //如果是文件则检查文件
    if(message.isFileMessage()) {
        MessageItem item = MessageManager.getInstance().getMessageItem(holder.conversationId, FileCheckUtil.getCurrentConversationId());
        // Takes the outgoing flag from the stored message found through MessageManager, or from
        // the temporary item when none is found.
        boolean isOutgoing = (item != null ? item.isOutgoing() : message.isOutgoing());
        FileCheckUtil.checkFileThenRun(holder.conversationId, FileCheckUtil.getCurrentConversationId(), isOutgoing, message, new FileOpenRunnable(this, message));
        return;
    }

    FileDownloadPreviewActivity.startDownloadPreview(this.holder.getActivity(), holder.conversationId, holder.messageTime, holder.messageSequence, holder.serverMsgId, fileImageId, filename, size, encryptSize, fileId
            , 4, aesFileId, type, holder.fileMessage.encryptKey, holder.fileMessage.randomKey, holder.fileMessage.sessionId, holder.fileMessage, holder.fileMessage.senderDevType, false, holder.isSaasMessage);
}
}
