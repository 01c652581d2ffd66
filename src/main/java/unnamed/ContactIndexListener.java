/*
 * Reacts to touches on the alphabet index bar beside the contact list. Choosing a letter scrolls
 * to its section, while pressing and releasing the bar set the fragment's touching flag and manage
 * a delayed task on its handler.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.views.ContactIndexTitleView;

public class ContactIndexListener implements ContactIndexTitleView.OnIndexTouchListener {
    final ContactListFragment fragment;

    public ContactIndexListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int key, String title) {
        // The % section is scrolled to without first resetting the scroll state.
        if ("%".equals(title)) {
            this.fragment.scrollToSection("%");
            return;
        }
        this.fragment.resetScrollState();
        this.fragment.scrollToSection(title);
    }

    @Override
    public void onIndexBarReleased() {
        ContactListFragment.setIndexTouching(this.fragment, false);
        ContactListFragment.getHandler(this.fragment).removeCallbacks(ContactListFragment.getIndexRunnable(this.fragment));
        // Removing before posting keeps one pending copy, so the task runs 200 ms after the last
        // release, and a new press cancels it.
        ContactListFragment.getHandler(this.fragment).postDelayed(ContactListFragment.getIndexRunnable(this.fragment), 200L);
    }

    @Override
    public void onIndexBarPressed() {
        ContactListFragment.getHandler(this.fragment).removeCallbacks(ContactListFragment.getIndexRunnable(this.fragment));
        ContactListFragment.setIndexTouching(this.fragment, true);
    }
}
