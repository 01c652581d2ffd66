package unnamed;

import com.tencent.wework.common.utils.CommonDialogUtil;

/**
 * Confirm dialogs whose answer comes back as a yes/no.
 */
public class ConfirmDialogHelper {

    /** Hears the answer: confirm for the positive button, with the dialog's result. */
    public interface ResultCallback {
        void onDialogResult(boolean confirm, CommonDialogUtil.DialogResult result);
    }
}
