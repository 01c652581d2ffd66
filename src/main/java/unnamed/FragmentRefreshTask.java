/*
 * Runnable that calls ContactListFragment.doRefresh for the captured fragment, so the refresh can
 * be scheduled and run later.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

public class FragmentRefreshTask implements Runnable {
    final ContactListFragment fragment;

    public FragmentRefreshTask(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ContactListFragment.doRefresh(fragment);
    }
}
