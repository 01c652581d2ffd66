/*
 * Callback that puts a department's contacts into ContactListActivity and chooses the no-right
 * state. It shows loading on code 10009 and load failure when both results are null; otherwise the
 * state depends on whether the list is empty. A reply for a department other than the current one
 * hides the notice without touching the list.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.List;

public class ContactListDataCallback implements DepartmentContactHelper.ContactCallback {
    final ContactListActivity activity;

    public ContactListDataCallback(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetContactAndDepartments(int errorCode, Department parentDepartment, List<ContactItem> contactItemList, long[] subDepartmentIds) {
        boolean hasNoMember;
        ContactItem contactItem;

        // Code 10009 keeps the loading state and leaves the list unchanged.
        if (errorCode == 10009) {
            ContactListActivity.updateNoRightState(this.activity, true, ContactListActivity.NoRightType.IS_LOADING);
            return;
        }
        if (contactItemList == null && subDepartmentIds == null) {
            ContactListActivity.updateNoRightState(this.activity, true, ContactListActivity.NoRightType.LOAD_FAIL);
            return;
        }
        // The departments are compared by reference, so a reply that arrives after the current
        // department changed is dropped here.
        if (ContactListActivity.getCurrentDepartment(this.activity) != parentDepartment) {
            ContactListActivity.updateNoRightState(this.activity, false, ContactListActivity.NoRightType.IS_NO_MEMBER);
            return;
        }
        hasNoMember = false;
        // At the root, a single department entry is opened directly instead of being listed
        if (ContactListActivity.getCurrentDepartment(this.activity) == null && contactItemList != null) {
            if (contactItemList.size() == 1 && (contactItem = contactItemList.get(0)).mDepartment != null) {
                ContactListActivity.setCurrentDepartment(this.activity, contactItem.mDepartment);
                this.activity.updateData();
                // True here means the lone department was opened through updateData, so the list
                // is left as is and the notice is hidden.
                hasNoMember = true;
            }
        }
        if (!hasNoMember) {
            ContactListActivity.getAdapter(this.activity).updateDataList(contactItemList);
            if (ContactListActivity.getListView(this.activity) != null) {
                ContactListActivity.getListView(this.activity).setSelection(0);
            }
            boolean isNoMember;

            boolean isEmpty;
            // isEmpty is true when the list has entries, which picks its size as the count. For
            // example, three items give totalCount 3 and hide the notice. A null or empty list
            // falls back to the adapter's count.
            if (contactItemList != null && !contactItemList.isEmpty()) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            int totalCount;
            if (isEmpty) {
                totalCount = contactItemList.size();
            } else {
                totalCount = ContactListActivity.getAdapter(this.activity).getCount();
            }
            // A count of zero shows the no-member notice; any positive count hides it.
            if (totalCount == 0) {
                isNoMember = true;
            } else {
                isNoMember = false;
            }
            ContactListActivity.updateNoRightState(this.activity, isNoMember, ContactListActivity.NoRightType.IS_NO_MEMBER);
        } else {
            ContactListActivity.updateNoRightState(this.activity, false, ContactListActivity.NoRightType.IS_NO_MEMBER);
        }
    }
}
