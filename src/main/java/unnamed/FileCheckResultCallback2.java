/*
 * Maps a check result code to a reaction. Code 1 shows a reminder dialog if error dialogs are
 * enabled, code 3 calls onNoFiles, and any other code shows that same dialog only when
 * showDialogOnOther is set. Subclasses can override the hooks and the tip string resource.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;
import com.zwfw.YueZhengYi.R;

public class FileCheckResultCallback2 implements CommonResultCallBack {

    private boolean showErrorDialog;
    private boolean showDialogOnOther;

    /**
     * This constructor leaves both flags false, so no result code ever shows a dialog.
     */
    public FileCheckResultCallback2() {
    }

    public FileCheckResultCallback2(boolean showErrorDialog, boolean showDialogOnOther) {
        this.showErrorDialog = showErrorDialog;
        this.showDialogOnOther = showDialogOnOther;
    }

    @Override
    public void onResult(int result) {
        switch (result) {
            case 1 -> showForwardErrorDialog();
            case 3 -> onNoFiles();
            default -> onOtherResult();
        }
    }

    public void showForwardErrorDialog() {
        if (this.showErrorDialog) {
            // The DismissRunnable passed here calls onDialogDismissed on this callback when it
            // runs.
            FileCheckDialogs.showRemindDownloadDialog(AppContext.getString(getForwardTipResId()), new DismissRunnable(this));
        }
    }

    public void onOtherResult() {
        if (this.showDialogOnOther){
            showForwardErrorDialog();
        }
    }

    public void onNoFiles() {
        // no op
    }

    public void onDialogDismissed() {
        // no op
    }

    public int getForwardTipResId() {
        return R.string.file_check_forward;
    }
}
