/*
 * Delete-confirmation handler: the positive button calls ContactEditActivity.deleteMember with the
 * remote id captured at construction. Any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.controller.ContactEditActivity;

public class ContactEditDeleteDialogListener implements DialogInterface.OnClickListener {
    final ContactEditActivity activity;
    final long remoteId;

    public ContactEditDeleteDialogListener(ContactEditActivity activity, long remoteId) {
        this.activity = activity;
        this.remoteId = remoteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ContactEditActivity.deleteMember(this.activity, this.remoteId);
        }
    }
}
