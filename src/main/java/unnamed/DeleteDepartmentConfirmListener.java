/*
 * Dialog listener for a delete confirmation that passes the stored id to
 * ContactListFragment.onDeleteConfirmed only when the positive button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.controller.ContactListFragment;

public class DeleteDepartmentConfirmListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;
    /**
     * Holds the constructor's depart argument unchanged.
     */
    final long index;

    public DeleteDepartmentConfirmListener(ContactListFragment fragment, long depart) {
        this.fragment = fragment;
        this.index = depart;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative, neutral and list-item clicks do nothing.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        ContactListFragment.onDeleteConfirmed(fragment, index);
    }
}
