/*
 * Click handler that forwards every click to ContactListActivity.handleAddClick without using the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactListActivity;

public class ContactListAddClickListener implements View.OnClickListener {
    final ContactListActivity activity;

    public ContactListAddClickListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContactListActivity.handleAddClick(this.activity);
    }
}
