/*
 * Turns check-state codes into progress or result text that a subclass displays, with hooks for
 * empty or cleared file lists and an optional dialog. States arrive either through onStateChange,
 * which fetches this task's statuses from FileCheckManager by taskKey, or through
 * updateStateFromList with a caller's list; both paths end in updateState. The context is used
 * only to decide whether a dialog may appear over the current top activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.zwfw.YueZhengYi.R;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class FileCheckStateTask extends FileCheckTask {

    /**
     * The context is held weakly, so a pending task does not keep its screen reachable.
     */
    private final WeakReference<Context> contextRef;

    public FileCheckStateTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onStateChange(int newState) {
        Crtxcgi.CheckFileStatus[] statuses = FileCheckManager.getInstance().getStatusesByKey(taskKey);
        updateState(newState, statuses);
    }

    public void updateStateFromList(int newState, List<Crtxcgi.CheckFileStatus> fileStatuses) {
        // An empty list becomes a zero-length array before it reaches updateState.
        if (CollectionUtils.isEmpty(fileStatuses)) {
            updateState(newState, new Crtxcgi.CheckFileStatus[0]);
        } else {
            Crtxcgi.CheckFileStatus[] statuses = new Crtxcgi.CheckFileStatus[fileStatuses.size()];
            fileStatuses.toArray(statuses);
            updateState(newState, statuses);
        }
    }

    public void updateState(int newState, Crtxcgi.CheckFileStatus[] statuses) {
        // Codes 0 and 6 show progress text. Codes 4, 5 and 7 through 10 share one failure text.
        // Codes 2, 3 and 11 show result text, and unlisted codes do nothing.
        switch (newState) {
            case -1 -> onFilesCleared();
            case 0 -> showProgressText(AppContext.getString(R.string.file_check_state_checking));
            case 1 -> onNoFiles();
            case 2 -> showResultText(FileCheckBuilder.getForbiddenMessage(statuses));
            case 3 -> {
                showResultText(FileCheckBuilder.getDoubtMessage(statuses));
                // The result text is shown either way. The dialog additionally needs the manager's
                // flag for this taskKey and a passing canShowDialog.
                if (FileCheckManager.getInstance().isFlagged(taskKey) && canShowDialog()) {
                    showDialog();
                }
            }
            case 4, 5, 7, 8, 9, 10 -> showResultText(AppContext.getString(R.string.file_check_result_fail));
            case 6 -> showProgressText(AppContext.getString(R.string.file_check_state_uploading));
            case 11 -> showResultText(AppContext.getString(R.string.file_preview_download_file_exprired));
            default -> {
            }
        }
    }

    /**
     * Allows a dialog only when the top activity has window focus, no choice dialog is showing,
     * and this task's context is still reachable, not finishing, and is that same top activity.
     */
    private boolean canShowDialog() {
        Activity topActivity = AppContext.getTopActivity();
        if (topActivity == null || !topActivity.hasWindowFocus()) {
            return false;
        }

        if (FileCheckChoiceDialog.isShowing) {
            return false;
        }

        Context context = contextRef.get();
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        }

        return context == topActivity;
    }

    public abstract void showProgressText(String text);

    public abstract void showResultText(String text);

    public void onNoFiles() {
        onFilesCleared();
    }

    public void onFilesCleared() {
        // 默认不处理，供子类覆写
    }

    @Override
    public void onFinished(boolean isValid) {
    }

    public void showDialog() {
        // 默认不处理，供子类覆写
    }
}
