/*
 * Bridges a dialog click to an action sheet builder by passing the chosen index straight to its
 * onChoice, so the builder decides what each index does.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.controller.ContactListFragment;

public class SelectionDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;
    final DialogUtil2.ActionSheetBuilder actionSheet;

    public SelectionDialogListener(ContactListFragment fragment, DialogUtil2.ActionSheetBuilder actionSheet) {
        this.fragment = fragment;
        this.actionSheet = actionSheet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.actionSheet.onChoice(which);
    }
}
