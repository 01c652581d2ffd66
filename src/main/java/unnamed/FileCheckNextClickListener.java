/*
 * Click handler for one alarm dialog in a sequence over a list of files. OK either shows the
 * dialog for the next index or, at the last index, reports the check as passed through
 * updateFileCheckPass; FileCheckPassCallback then stores code 1. Cancel calls the holder's
 * onCancel. Clicks are ignored once the holder's activity is gone.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.zwfw.YueZhengYi.R;

import java.util.List;

final class FileCheckNextClickListener extends FileCheckChoiceDialog {

    final ActivityBoundHolder handler;
    final int index;
    final List files;
    final long messageId;
    final String taskId;
    final String chainKey;

    FileCheckNextClickListener(Context context, ActivityBoundHolder holder, int req, List statuses, long id, String fileTaskId, String chain) {
        super(context);
        handler = holder;
        index = req;
        files = statuses;
        messageId = id;
        taskId = fileTaskId;
        chainKey = chain;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (handler.isActivityGone()) {
            return;
        }
        if (view.getId() == R.id.tv_ok) {
            // With three files, index 2 is last, so 2 + 1 >= 3 sends the pass update, while index
            // 0 or 1 shows the next dialog.
            if ((index) + 1 >= files.size()) {
                FileCheckService.getService().updateFileCheckPass(this.messageId, this.taskId, new FileCheckPassCallback(this));
            } else {
                FileCheckDialogs.showAlarmDialog(this.messageId, this.taskId, index + 1, this.chainKey, this.files, this.handler);
            }
        } else if (view.getId() == R.id.tv_cancel) {
            this.handler.onCancel();
        }
    }
}
