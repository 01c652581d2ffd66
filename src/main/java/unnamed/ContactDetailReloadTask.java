/*
 * Runnable wrapping ContactDetailActivity.reloadData for one activity, so the reload can be handed
 * to anything that runs a Runnable.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactDetailActivity;

public class ContactDetailReloadTask implements Runnable {
    final ContactDetailActivity activity;

    public ContactDetailReloadTask(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContactDetailActivity.reloadData(this.activity);
    }
}
