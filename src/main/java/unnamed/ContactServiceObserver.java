/*
 * Listens to the contact service and keeps the fragment current. An unread-count change only
 * redraws the adapter, while a finished sync with differences or a matching unread change triggers
 * a full reload.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.observer.IContactServiceObserver;

public class ContactServiceObserver implements IContactServiceObserver {

    final ContactListFragment fragment;

    public ContactServiceObserver(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnApplyUnReadCountChanged(int unreadCount) {
        // A null adapter means there is nothing to redraw yet, so the call is skipped.
        if (ContactListFragment.getAdapter(this.fragment) != null) {
            ContactListFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void OnSyncContactFinish(int result, boolean isDiff) {
        Logger2.d("ContactListFragment", "mContactServiceObserver->OnSyncContactFinish()", result, isDiff);
        if (isDiff) {
            ContactListFragment.reloadData(this.fragment, true, false);
        }
    }

    @Override
    public void OnContactListUnradCountChanged(int type, int entryId, int unreadCount) {
        Logger2.d("ContactListFragment", "mContactServiceObserver->OnContactListUnradCountChanged()", type, entryId, unreadCount);
        // All three must hold: type 7, entry 0 and a positive count; a count that drops to zero
        // does not reload.
        if (type == 7 && entryId == 0 && unreadCount > 0) {
            ContactListFragment.reloadData(this.fragment, true, false);
        }
    }
}
