/*
 * Narrows a sub-party-and-user reply down to its users for a caller that asked only for department
 * members. The sub-departments in the reply are discarded.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.callback.IGetDepartmentUsersCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

class DepartmentUsersCallback2 implements IGetChildDepartmentsAndUsersCallback {
    final LargeArchDepartmentManager owner;
    final IGetDepartmentUsersCallback callback;

    DepartmentUsersCallback2(LargeArchDepartmentManager owner, IGetDepartmentUsersCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Department[] departments, User[] users) {
        // If the caller's callback is null, the users are dropped silently.
        IGetDepartmentUsersCallback target = this.callback;
        if(target != null) {
            target.onResult(errorCode, users);
        }

    }
}
