/*
 * Forwards each over-scroll event from SuperListView to ContactListFragment.onListOverScrolled.
 */
package unnamed;

import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.controller.ContactListFragment;

public class OverScrollListener2 implements SuperListView.OnOverScrollListener {
    final ContactListFragment fragment;

    public OverScrollListener2(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOverScrolled(int deltaY, int scrollX, boolean scrolledX, boolean scrolledY) {
        // All four scroll arguments are ignored, so every over-scroll triggers the same fragment
        // call.
        ContactListFragment.onListOverScrolled(fragment);
    }
}
