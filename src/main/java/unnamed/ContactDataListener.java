/*
 * Forwards the result of loading a department's contacts and sub-departments to the fragment. It
 * logs the department's remote id first, or the word null when no department came back.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.List;

public class ContactDataListener implements DepartmentContactHelper.ContactCallback {
    final ContactListFragment fragment;

    public ContactDataListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetContactAndDepartments(int errorCode, Department department, List<ContactItem> list, long[] spaceSet) {
        Logger2.i("ContactListFragment", "getContactDataSub onGetContactAndDepartments dept id:", department == null ? "null" : Long.valueOf(department.getRemoteId()));
        // The department may be null here; it is forwarded unchanged.
        ContactListFragment.onContactAndDepartmentsLoaded(this.fragment, department, list, spaceSet);
    }
}
