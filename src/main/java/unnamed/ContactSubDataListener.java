/*
 * Passes loaded child department items to the fragment as its contact data, with no department,
 * using the space set captured at construction rather than the one delivered with the result.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

public class ContactSubDataListener implements DepartmentManager.ChildListCallback {
    final ContactListFragment fragment;
    final long[] spaceSet;

    public ContactSubDataListener(ContactListFragment fragment, long[] spaceSet) {
        this.fragment = fragment;
        this.spaceSet = spaceSet;
    }

    @Override
    public void onChildrenLoaded(List<ContactItem> departments, long[] spaceSet) {
        ContactListFragment.setContactData(this.fragment, null, departments, this.spaceSet);
    }
}
