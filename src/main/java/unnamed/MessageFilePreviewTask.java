package unnamed;

import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.views.MessageListFileBaseItemView;

public class MessageFilePreviewTask implements Runnable {

    public MessageFilePreviewTask(MessageListFileBaseItemView itemView, boolean allowPreview, boolean allowSave) {
        this.itemView = itemView;
        this.allowPreview = allowPreview;
        this.allowSave = allowSave;
    }

    final MessageListFileBaseItemView itemView;
    final boolean allowPreview;
    final boolean allowSave;

    @Override
    public void run() {
        // The view's fields are read when run executes, not at construction, so they reflect
        // whatever the view is bound to at that time; 0 and 1 are fixed arguments in their
        // positions.
        FileDownloadPreviewActivity.startPreview(itemView.getActivity(), itemView.mConversationId, itemView.localMessageId, 0, itemView.subId,
                itemView.fileTypeImageId, itemView.fileTitle, itemView.mFileSize, itemView.mFileEncryptSize, itemView.fileId,
                1, itemView.aesKey, itemView.mContentType, itemView.mEncryptKey, itemView.fileRandomKey,
                itemView.mSessionId, itemView.fileMessage, itemView.senderDevType, allowPreview, allowSave);
    }
}
