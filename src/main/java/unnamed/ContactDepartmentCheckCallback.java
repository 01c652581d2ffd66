package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.Iterator;
import java.util.List;

/**
 * Reports true if at least one returned item has a department set. A null or empty list reports
 * false, and the error code is ignored.
 */
class ContactDepartmentCheckCallback implements DepartmentContactHelper.ContactCallback {
    final ContactSelectAdapter adapter;
    final ContactSelectAdapter.BooleanResultCallback callback;


    ContactDepartmentCheckCallback(ContactSelectAdapter adapter, ContactSelectAdapter.BooleanResultCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onGetContactAndDepartments(int i, Department department, List<ContactItem> list, long[] jArr) {
        boolean hasDept = false;
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((ContactItem) it.next()).mDepartment != null) {
                    hasDept = true;
                    break;
                }
            }
        }
        this.callback.onResult(hasDept);
    }
}
