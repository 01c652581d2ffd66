/*
 * Click listener that dismisses the dialog only when the positive button is pressed; other buttons
 * do nothing here.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final EnterpriseCallbackOwner owner;

    DismissDialogListener(EnterpriseCallbackOwner enterpriseOwner) {
        this.owner = enterpriseOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }
}
