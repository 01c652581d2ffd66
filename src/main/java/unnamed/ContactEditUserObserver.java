/*
 * User observer for ContactEditActivity: online-status changes are ignored. A property change for
 * the user being edited closes the loading dialog and finishes the activity.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.observer.IUserObserver;

public class ContactEditUserObserver implements IUserObserver {
    final ContactEditActivity activity;

    public ContactEditUserObserver(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOnlineStatusChange(User user, int state) {
    }

    @Override
    public void onPropertyChanged(User user) {
        Logger2.d("ContactEditActivity", "onPropertyChanged", user != null ? user.getInfo() : "null");
        // Any exception from the comparison, such as one from a null user, is caught and ignored,
        // and the activity stays open.
        try {
            if (ContactEditActivity.getEditedRemoteId(this.activity) == user.getRemoteId()) {
                DialogUtil2.dismissLoading(this.activity);
                this.activity.finish();
            }
        } catch (Exception e1) {
        }
    }
}
