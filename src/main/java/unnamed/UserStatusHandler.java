/*
 * Handles fragment messages on the looper of the thread that built the handler. Message 103
 * requests online status for the users behind the adapter's current contact items, through both
 * the info fetcher and the status manager; message 100 and all others do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.model.User;

import java.util.Collection;

public class UserStatusHandler extends Handler {
    final ContactListFragment fragment;

    public UserStatusHandler(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                return;
            case 103:
                // The same user collection goes to both requests.
                Collection<User> unchecked = ContactInfoFetcher.toUsers(ContactListFragment.getAdapter(this.fragment).getContactItems());
                ContactInfoFetcher.getInstance().requestOnlineStatus(unchecked);
                OnlineStatusManager.getInstance().requestStatus(unchecked);
                return;
            default:
                return;
        }
    }
}
