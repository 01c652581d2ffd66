/*
 * Click listener for the reference message action sheet built by ReferenceMenuCallback. It passes
 * the clicked index back through onChoice to the same builder whose items the sheet displays.
 */
package unnamed;

import android.content.DialogInterface;

class ReferenceDialogClickListener implements DialogInterface.OnClickListener {

    final ReferenceMenuCallback owner;

    final DialogUtil2.ActionSheetBuilder dialogBuilder;

    ReferenceDialogClickListener(ReferenceMenuCallback referenceMenuCallback, DialogUtil2.ActionSheetBuilder dialogBuilder) {
        this.owner = referenceMenuCallback;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogBuilder.onChoice(which);
    }

}
