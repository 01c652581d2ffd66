/*
 * Runnable that calls ContactListFragment.refreshUser with the fragment and user captured at
 * construction, so the refresh can run later.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.model.User;

public class RefreshUserTask implements Runnable {
    final ContactListFragment fragment;
    final User user;

    public RefreshUserTask(ContactListFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void run() {
        ContactListFragment.refreshUser(fragment, user);
    }
}
