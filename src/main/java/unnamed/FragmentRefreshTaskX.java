/*
 * Runnable that calls ContactListFragment.doRefreshX for the captured fragment, so that refresh
 * can be scheduled and run later.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

public class FragmentRefreshTaskX implements Runnable {
    final ContactListFragment fragment;

    public FragmentRefreshTaskX(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ContactListFragment.doRefreshX(fragment);
    }
}
