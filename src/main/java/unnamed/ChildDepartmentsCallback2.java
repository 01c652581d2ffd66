/*
 * Takes the result of a department lookup and, on success, makes the first returned department the
 * fragment's current department and reloads the fragment's data.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

public class ChildDepartmentsCallback2 implements IGetChildDepartmentsCallback {
    final ContactListFragment fragment;

    public ChildDepartmentsCallback2(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, Department[] departments) {
        Logger2.d("ContactListFragment", "updateCurrentDepartment()->getDepartmentsByIds():", result, departments != null ? departments.length : 0);
        // A nonzero result, a null array or an empty array changes nothing beyond the log above,
        // which reports length 0 for null. Entries after index 0 are not used.
        if (result == 0 && departments != null && departments.length > 0) {
            fragment.setCurrentDepartment(departments[0]);
            fragment.updateData();
        }
    }
}
