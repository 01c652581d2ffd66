/*
 * Receives a department's contacts and either moves into a lone sub-department or publishes the
 * list to the fragment, using the department's level as the adapter's base level.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.List;

public class DepartmentContactsCallback implements DepartmentContactHelper.ContactCallback {

    final CommonSelectFragment fragment;

    public DepartmentContactsCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onGetContactAndDepartments(final int errorCode, final Department department, final List<ContactItem> contactList, long[] userRemoteIds) {
        // Results for a department other than the one currently shown are stale and dropped; the
        // check is by reference, and null matches null.
        if (department != this.fragment.currentDepartment) {
            return;
        }
        if (department != null) {
            department.forceRefreshInfo();
        }
        boolean isDeptNeedChange = false;
        // At the root (no current department), a result of exactly one department item moves the
        // fragment into that department and reloads, so that one-item list is never published.
        if (this.fragment.currentDepartment == null && contactList != null && contactList.size() == 1) {
            ContactItem item = contactList.get(0);
            if (item.mDepartment != null) {
                this.fragment.setDepartment(item.mDepartment);
                this.fragment.updateData();
                isDeptNeedChange = true;
            }
        }
        // Otherwise the list is published, the department level is applied and the view is redrawn.
        if (!isDeptNeedChange) {
            CommonSelectFragment.accessFilterAndUpdateAdapter(this.fragment, contactList);
            CommonSelectFragment.accessUpdateSortAndIndex(this.fragment);
            this.fragment.adapter.setBaseLevel(CommonSelectFragment.accessGetDepartmentLevel(this.fragment));
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.refreshView();
        }
    }
}
