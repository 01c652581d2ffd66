package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.common.utils.CommonDialogUtil;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogHelper.ResultCallback val$listener;

    DialogClickListener(ConfirmDialogHelper.ResultCallback listener) {
        this.val$listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button reports false. With a null listener, clicks do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (this.val$listener != null) {
                this.val$listener.onDialogResult(true, new CommonDialogUtil.DialogResult());
            }
        } else if (this.val$listener != null) {
            this.val$listener.onDialogResult(false, new CommonDialogUtil.DialogResult());
        }
    }
}
