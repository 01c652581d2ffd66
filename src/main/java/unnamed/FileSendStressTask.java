package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

public class FileSendStressTask implements Runnable {

    public FileSendStressTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        MessageItem msgItem = itemView.getMessageItem();
        Conversation2 conversationItem = itemView.getConversationItem();
        // If either is missing there is nothing to send, so the task returns without a message.
        if (msgItem == null || conversationItem == null) {
            return;
        }
        // Download path keyed by the file id and the message content, with the content passed
        // through StringUtil.toSafeString.
        String filePath = FileDownloadEngine.getDownloadPath(msgItem.getFileId(),
                StringUtil.toSafeString(msgItem.getContent()));
        // The name is fixed, so every run targets the same temp path.
        String filePathDest = FileUtil.getTempDirPath()
                + "temp_file_for_tester";
        FileUtil.copyFile(filePath, filePathDest);
        for (int i = 0; i < 100; i++) {
            MessageManager.getInstance().sendFileMessage(
                    conversationItem.getLocalId(), filePathDest, false);
            // Toasts at i = 0, 20, 40, 60 and 80, which is five toasts over 100 sends.
            if (i % 20 == 0) {
                ToastUtil.showToast("Send file：" + i);
            }
        }
    }
}
