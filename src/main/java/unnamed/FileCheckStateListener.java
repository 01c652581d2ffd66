/*
 * Writes file-check progress and results into the size text of a CollectionDetailFileViewHolder;
 * the holder creates one in showCheckProgress, and the state task calls back here. For failure
 * codes other than 1, it rebuilds the result from the per-file statuses of the holder's check
 * task, matched against the forwarded message, and passes them to updateStateFromList. Other
 * states get the default handling.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.zwfw.YueZhengYi.R;

import java.util.List;

class FileCheckStateListener extends FileCheckStateTask {

/**
 * Its views, task id and file are read on each callback, so they reflect the holder's latest bind.
 */
final CollectionDetailFileViewHolder holder;

FileCheckStateListener(CollectionDetailFileViewHolder holder, Context context) {
    super(context);
    this.holder = holder;
}

@Override
public void onStateChange(final int state) {
    if (FileCheckCodes.ResultCodes.isFailureCode(state) && state != 1) {
        List<Crtxcgi.CheckFileStatus> fileStatuses =
                FileCheckUtil.matchCheckStatuses(FileCheckManager.getInstance().getStatusesOfMessage(holder.checkTaskId), holder.forwardMessage);
        int fstate = FileCheckService.getService().getCheckResultCodeByList(fileStatuses);
        super.updateStateFromList(fstate, fileStatuses);
    } else {
        super.onStateChange(state);
    }
}

@Override
public void showProgressText(String check) {
    holder.fileSizeView.setText(check);
    holder.fileSizeView.setCompoundDrawablePadding(0);
}

@Override
public void onFilesCleared() {
    super.onFilesCleared();
    // After the files are cleared, the text goes back to the formatted file size.
    String size = FileUtil.formatFileSize(holder.fileMessage.size);
    holder.fileSizeView.setText(size);
}

@Override
public void showResultText(String text) {
    holder.fileSizeView.setText(text);
    // A result shows an error icon to the left of the text with 5 dp padding; showProgressText
    // sets the padding back to zero.
    holder.fileSizeView.setCompoundDrawablePadding(AppContext.getDimensionPixelSize(R.dimen.dp5));
    holder.fileSizeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_file_check_error, 0, 0, 0);
}

}
