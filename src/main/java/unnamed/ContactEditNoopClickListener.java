/*
 * Click handler for ContactEditActivity whose onClick has an empty body, so a click on the view it
 * is set on has no effect.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactEditActivity;

public class ContactEditNoopClickListener implements View.OnClickListener {
    final ContactEditActivity activity;

    public ContactEditNoopClickListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
