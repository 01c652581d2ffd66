/*
 * Routes notifications to the fragment by type. Type 15 refreshes the view, type 10007 hands the
 * info to ContactListFragment.handleNotification, and every other type is only logged.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.notification.INotificationObserver;
import com.tencent.weworklocal.foundation.notification.NotificationInfo;

public class ContactNotificationObserver implements INotificationObserver {
    final ContactListFragment fragment;

    public ContactNotificationObserver(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onObserve(int what, NotificationInfo info) {
        // Level 4 is the value of android.util.Log.INFO, which other files here pass by name.
        Logger2.log(4, "ContactListFragment", "onObserve, type: " + what + ", info: " + info);
        if (what == 15) {
            fragment.refreshView();
        } else if (what == 10007) {
            ContactListFragment.handleNotification(fragment, info);
        }
    }
}
