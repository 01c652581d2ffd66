/*
 * Dialog click listener that calls AccountHelper.onResetPasswordViewClicked only for the positive
 * button; any other button does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

final class ResetPasswordDialogListener implements DialogInterface.OnClickListener {
    ResetPasswordDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AccountHelper.onResetPasswordViewClicked();
        }
    }
}
