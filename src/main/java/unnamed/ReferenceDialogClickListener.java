package unnamed;

import android.content.DialogInterface;

/**
 * Hands the clicked index to the builder that supplied the menu items.
 */
class ReferenceDialogClickListener implements DialogInterface.OnClickListener {

    final ReferenceMenuCallback owner;

    final DialogUtil.DialogBuilder dialogBuilder;

    ReferenceDialogClickListener(ReferenceMenuCallback referenceMenuCallback, DialogUtil.DialogBuilder dialogBuilder) {
        this.owner = referenceMenuCallback;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogBuilder.onItemClick(which);
    }

}
