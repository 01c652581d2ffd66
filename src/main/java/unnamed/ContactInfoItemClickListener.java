/*
 * Item-action listener for ContactInfoActivity that reacts only to action code 256, by calling
 * handleAction. Every other code returns without effect.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.ContactInfoActivity;

public class ContactInfoItemClickListener implements ItemActionListener {
    final ContactInfoActivity activity;

    public ContactInfoItemClickListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int action) {
        switch (action) {
            case 256:
                ContactInfoActivity.handleAction(this.activity);
                return;
            default:
                return;
        }
    }
}
