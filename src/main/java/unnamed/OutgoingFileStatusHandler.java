/*
 * Maps the callbacks of FileCheckStateTask onto the file view of an outgoing file message.
 * Progress shows the given text at 80 with download mode on, and a result shows the size text with
 * download mode off. Clearing shows the formatted stored file size at 100, and the dialog callback
 * opens the status dialog for this message.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.views.MessageListOutgoingFileItemView;

public class OutgoingFileStatusHandler extends FileCheckStateTask {

    final MessageListOutgoingFileItemView itemView;

    public OutgoingFileStatusHandler(MessageListOutgoingFileItemView itemView,
                                     Context context) {
        super(context);
        this.itemView = itemView;
    }

    @Override
    public void onFilesCleared() {
        itemView.getFileView().setProgress(100);
        itemView.getFileView().setFileDetail(FileUtil.formatFileSize(itemView.mFileSize));
    }

    @Override
    public void showProgressText(String downloadText) {
        itemView.getFileView().setProgress(80);
        itemView.getFileView().setFileDetail(downloadText);
        itemView.getFileView().setDownloadMode(true);
    }

    @Override
    public void showResultText(String fileSize) {
        itemView.getFileView().setFileDetail(fileSize);
        itemView.getFileView().setDownloadMode(false);
    }

    @Override
    public void showDialog() {
        // The state code is read from the shared FileCheckManager by local message id when the
        // dialog opens, so the dialog reflects the current check state.
        int stateCode = FileCheckManager.getInstance().getStateCodeOfMessage(itemView.localMessageId);
        FileCheckDialogs.showStatusDialog(itemView.localMessageId, "", true, stateCode, itemView.getFileCheckListener());
    }
}
