/*
 * Adapts a dialog's button clicks into a boolean confirm result for
 * ConfirmDialogHelper.ResultCallback, with BUTTON_POSITIVE reporting true.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.common.utils.CommonDialogUtil;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogHelper.ResultCallback listener;

    DialogClickListener(ConfirmDialogHelper.ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button reports false. With a null listener, clicks do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (this.listener != null) {
                // Each click passes a new DialogResult built with its no-argument constructor, not
                // state read from the clicked dialog.
                this.listener.onDialogResult(true, new CommonDialogUtil.DialogResult());
            }
        } else if (this.listener != null) {
            this.listener.onDialogResult(false, new CommonDialogUtil.DialogResult());
        }
    }
}
