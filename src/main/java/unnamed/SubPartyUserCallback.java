/*
 * Carries a sub-party-and-user reply back into the manager's shared onSubDepartmentLoaded. That
 * method builds the contact list for the department that was opened and hands it to the UI
 * callback.
 */
package unnamed;

import android.util.Log;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

class SubPartyUserCallback implements IGetChildDepartmentsAndUsersCallback {
   final LargeArchDepartmentManager owner;
   final DepartmentContactHelper.ContactCallback callback;
    final Department department;


    SubPartyUserCallback(LargeArchDepartmentManager owner, Department department, DepartmentContactHelper.ContactCallback callback) {
        this.owner = owner;
        this.department = department;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Department[] departments, User[] users) {
        // The log line handles a null department by printing null.
        Logger2.log(Log.INFO, LargeArchDepartmentManager.TAG, "loadChildWithDepartmentSub, errorCode: " + errorCode +
                ", " + (department == null?"null":"department remoteId: " + department.getRemoteId() + ", dept: " + department));
        // The department stored at request time, not anything from the reply, becomes the parent
        // of every item built.
        this.owner.onSubDepartmentLoaded(errorCode, departments, users, department, callback);
    }
}
