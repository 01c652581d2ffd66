/*
 * Reports to a boolean callback whether a loaded contact list holds at least one department entry.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.Iterator;
import java.util.List;

class ContactDepartmentCheckCallback implements DepartmentContactHelper.ContactCallback {
    final ContactSelectAdapter adapter;
    final ContactSelectAdapter.BooleanResultCallback callback;


    ContactDepartmentCheckCallback(ContactSelectAdapter adapter, ContactSelectAdapter.BooleanResultCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onGetContactAndDepartments(int errorCode, Department department, List<ContactItem> contactList, long[] userRemoteIds) {
        // The error code and department are ignored; a null or empty list yields false, and the
        // scan stops at the first item whose mDepartment is set.
        boolean hasDept = false;
        if (contactList != null && contactList.size() > 0) {
            Iterator it = contactList.iterator();
            while (it.hasNext()) {
                if (((ContactItem) it.next()).mDepartment != null) {
                    hasDept = true;
                    break;
                }
            }
        }
        // The callback runs exactly once per load, including when errorCode reports a failure.
        this.callback.onResult(hasDept);
    }
}
