/*
 * Exit-dialog handler for ContactEditActivity: the positive button submits the edit. Any other
 * button discards the edit and then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.controller.ContactEditActivity;

public class ContactEditExitDialogListener implements DialogInterface.OnClickListener {
    final ContactEditActivity activity;

    public ContactEditExitDialogListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ContactEditActivity.submit(this.activity);
        } else {
            ContactEditActivity.discardEdit(this.activity);
            this.activity.finish();
        }
    }
}
