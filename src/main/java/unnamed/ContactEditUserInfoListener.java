/*
 * Runs once the user info behind ContactEditActivity is ready. It stores the list state, marks the
 * data as loaded and copies the departments into the data manager, then updates the data and
 * redraws.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.weworklocal.foundation.model.User;

public class ContactEditUserInfoListener implements ListStateHelper.ListStateListener {
    final ContactEditActivity activity;

    public ContactEditUserInfoListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoUpdate(User user, ListStateHelper listState) {
        ContactEditActivity.setListState(this.activity, listState);
        ContactEditActivity.setDataLoaded(this.activity, true);
        // Departments are set before updateData, so both the update and the logged count use them.
        ContactEditActivity.getDataManager(this.activity).setDepartments(ContactEditActivity.getDepartments(this.activity));
        Logger2.d("ContactEditActivity", "initData() dept count = ", ContactEditActivity.getDataManager(this.activity).departments.size());
        this.activity.updateData();
        this.activity.refreshView();
    }
}
