/*
 * Handles the delete-friend confirmation dialog. On the positive button, and only while an account
 * profile exists, it asks the contact service to run operation 4 on the stored user, with the
 * outcome going to DeleteFriendResultCallback.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;

public class DeleteFriendDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;
    final User user;

    public DeleteFriendDialogListener(ContactListFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1: positive button
        if (which == -1) {
            if (!AccountUtil.isProfileExist()) {
                return;
            }
            ContactService.getService().OperateContact(4, "", this.user, new DeleteFriendResultCallback(this));
        }
    }

}
