/*
 * Adapts a generic callback to the fragment: the Object it receives must be an Integer count,
 * which is unboxed and passed on with the refresh flag fixed at construction.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

public class ContactLoadCallback implements ActionCallback {
    final ContactListFragment fragment;
    final boolean refresh;

    public ContactLoadCallback(ContactListFragment fragment, boolean z) {
        this.fragment = fragment;
        this.refresh = z;
    }

    @Override
    public void call(Object key) {
        applyCount((Integer) key);
    }

    public void applyCount(Integer applyCount) {
        ContactListFragment.onApplyCountLoaded(this.fragment, this.refresh, applyCount.intValue());
    }
}
