/*
 * Runnable that calls ContactListFragment.doRefreshW for the captured fragment, so that refresh
 * can be scheduled and run later.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

public class FragmentRefreshTaskW implements Runnable {
    final ContactListFragment fragment;

    public FragmentRefreshTaskW(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ContactListFragment.doRefreshW(fragment);
    }
}
