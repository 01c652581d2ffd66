/*
 * Listens to the contact service and reloads the fragment's matched contacts when a contact sync
 * finishes with changes; the unread-count events are ignored.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.observer.IContactServiceObserver;

public class ContactSyncFinishObserver implements IContactServiceObserver {

    final CommonSelectFragment fragment;

    public ContactSyncFinishObserver(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void OnApplyUnReadCountChanged(int unreadCount) {
    }

    @Override
    public void OnContactListUnradCountChanged(int type, int entryId, int unreadCount) {
    }

    @Override
    public void OnSyncContactFinish(int result, boolean isDiff) {
        Logger2.w("CommonSelectFragment", "mContactServiceObserver->OnSyncContactFinish()", result, Boolean.valueOf(isDiff));
        // Only a sync that reported a difference and whose result equals the fragment's stored
        // syncContactId triggers the reload; every other finish is just logged.
        if (isDiff && this.fragment.syncContactId == result) {
            CommonSelectFragment.accessLoadMatchedContacts(this.fragment);
        }
    }
}
