/*
 * Forwards a click on the file options action sheet to the builder that produced its items, so the
 * builder decides which option runs.
 */
package unnamed;

import android.content.DialogInterface;

class ActionDialogClickListener implements DialogInterface.OnClickListener {

    ActionDialogClickListener(FileActionResultCallback owner, DialogUtil2.ActionSheetBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    final FileActionResultCallback owner;
    final DialogUtil2.ActionSheetBuilder dialog;

    @Override
    public void onClick(DialogInterface dialog2, int which) {
        // which is the tapped position, matching the order of the builder's getItems list shown by
        // FileActionResultCallback.
        dialog.onChoice(which);
    }
}
