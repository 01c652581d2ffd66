package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

/**
 * Lets the fragment's refreshView be posted to a handler or executor; it runs on whichever thread
 * calls run.
 */
public class RefreshViewRunnable implements Runnable {
    final ContactListFragment fragment;

    public RefreshViewRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshView();
    }
}
