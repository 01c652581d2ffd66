/*
 * Callback for a user lookup by id from ContactDetailSettingActivity. On error code 0 it takes the
 * first returned user. If that user is a different object from the activity's current one, it
 * moves the activity's observer from the old object to the new one and refreshes the remark item.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactDetailSettingActivity;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

public class ContactDetailUserCallback implements IGetUserByIdCallback {
    final ContactDetailSettingActivity activity;

    public ContactDetailUserCallback(ContactDetailSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, User[] users) {
        Logger2.d("ContactDetailSettingActivity", "updateRemarkItem", "errorCode", i, "users size", AppContext.describe(users));
        if (i == 0) {
            User user = AppContext.getFirstUser(users);

            // This is skipped when no user came back, the activity has none yet, or the same
            // instance was returned, so the observer is not added a second time.
            if (user != null && this.activity.mUser != null
                    && this.activity.mUser != user) {
                Logger2.d("ContactDetailSettingActivity", "updateRemarkItem", "LEC_OK");
                this.activity.mUser.RemoveObserver(ContactDetailSettingActivity.getUserObserver(this.activity));
                this.activity.mUser = user;
                this.activity.mUser.AddObserver(ContactDetailSettingActivity.getUserObserver(this.activity));
                ContactDetailSettingActivity.updateRemarkItem(this.activity);
            }
        }
    }
}
