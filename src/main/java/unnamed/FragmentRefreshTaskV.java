/*
 * Runnable that calls ContactListFragment.doRefreshV for the captured fragment, so that refresh
 * can be scheduled and run later.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

public class FragmentRefreshTaskV implements Runnable {
    final ContactListFragment fragment;

    public FragmentRefreshTaskV(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ContactListFragment.doRefreshV(fragment);
    }
}
