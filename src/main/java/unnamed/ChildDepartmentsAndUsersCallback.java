/*
 * Receives a lookup of a department's child departments and users and forwards it to a
 * ContactCallback. When the lookup fails with nothing returned, only the error code is forwarded.
 * Otherwise DepartmentContactHelper.buildChildDeptAndUsers builds the rows under the department
 * captured at construction.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;

final class ChildDepartmentsAndUsersCallback implements IGetChildDepartmentsAndUsersCallback {
    final DepartmentContactHelper.ContactCallback callback;
    final Department department;

    ChildDepartmentsAndUsersCallback(DepartmentContactHelper.ContactCallback contactCallback, Department department) {
        this.callback = contactCallback;
        this.department = department;
    }

    @Override
    public void onResult(int code, Department[] childDepartments, User[] childUsers) {
        Logger2.d("loadChildWithDepartment", code);
        ArrayList builtInList = new ArrayList(100);
        // A nonzero code with at least one array present still builds rows, and
        // buildChildDeptAndUsers then reports code 0, not the original code.
        if (code != 0 && childDepartments == null && childUsers == null) {
            this.callback.onGetContactAndDepartments(code, null, null, null);
        } else {
            DepartmentContactHelper.buildChildDeptAndUsers(childDepartments, childUsers, builtInList, this.callback, this.department);
        }
    }
}
