/*
 * Start-result callback for MessageListActivity, held by ContactDetailActivity. onResult ignores
 * both the code and the message, so a start result triggers no follow-up.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.msg.controller.MessageListActivity;

public class ContactDetailMessageListener implements MessageListActivity.StartResultCallback {
    final ContactDetailActivity activity;

    public ContactDetailMessageListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, String s) {
    }
}
