/*
 * Dialog click handler that, once the user confirms, selects the stored contact item as a
 * department item through the fragment's accessDoDepartmentItemSelected entry.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

public class ConfirmSelectDialogListener implements DialogInterface.OnClickListener {
    final CommonSelectFragment fragment;
    final ContactItem contactItem;

    public ConfirmSelectDialogListener(CommonSelectFragment commonSelectFragment, ContactItem contactItem) {
        this.fragment = commonSelectFragment;
        this.contactItem = contactItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button confirms the item. Other buttons do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The third argument is fixed to true here. The fragment and item were captured when
            // this listener was built.
            CommonSelectFragment.accessDoDepartmentItemSelected(this.fragment, this.contactItem, true);
        }
    }
}
