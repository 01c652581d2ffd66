/*
 * Refresh handler for ContactListActivity: it shows the loading state, then reloads the current
 * department's contacts and departments into the activity's contact callback. It passes true as
 * the last argument.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactListActivity;

public class ContactListRefreshClickListener implements View.OnClickListener {
    final ContactListActivity activity;

    public ContactListRefreshClickListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContactListActivity.updateNoRightState(this.activity, true, ContactListActivity.NoRightType.IS_LOADING);
        DepartmentContactHelper.loadContactDepartments(ContactListActivity.getCurrentDepartment(this.activity), ContactListActivity.getContactCallback(this.activity), true);
    }
}
