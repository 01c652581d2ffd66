/*
 * Click handler that submits the edit form through ContactEditActivity.submit, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactEditActivity;

public class ContactEditClickListener implements View.OnClickListener {
    final ContactEditActivity activity;

    public ContactEditClickListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ContactEditActivity.submit(this.activity);
    }
}
