/*
 * Forwards a successful child-department load to ContactListFragment.onChildDepartmentsLoaded for
 * the observer's fragment. Any other result is only logged as a warning with its code.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

public class ChildDepartmentsResultCallback implements IGetChildDepartmentsCallback {
    final ContactListFragment.DepartmentObserver owner;

    public ChildDepartmentsResultCallback(ContactListFragment.DepartmentObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result, Department[] departments) {
        // Unlike ChildDepartmentsCallback2, the array is passed on for result 0 without a null or
        // length check.
        if (result == 0) {
            ContactListFragment.onChildDepartmentsLoaded(owner.fragment, departments);
        } else {
            Logger2.w("ContactListFragment", "onChildsDepartmentChanged Error: ", result);
        }
    }
}
