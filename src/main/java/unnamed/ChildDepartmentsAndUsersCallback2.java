/*
 * Hands a sub-party-and-user reply from the large-arch service back to the caller's callback after
 * logging the error code. The departments and users pass through unchanged.
 */
package unnamed;

import android.util.Log;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsAndUsersCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

class ChildDepartmentsAndUsersCallback2 implements IGetChildDepartmentsAndUsersCallback {
    final LargeArchDepartmentManager owner;
    final IGetChildDepartmentsAndUsersCallback callback;

    ChildDepartmentsAndUsersCallback2(LargeArchDepartmentManager owner, IGetChildDepartmentsAndUsersCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Department[] departments, User[] users) {
        Logger2.log(Log.INFO, LargeArchDepartmentManager.TAG, "GetChildDepartmentsAndUsers errorCode: " + errCode);
        // The caller's callback may be null; in that case the log line is still written and the
        // result is then dropped.
        IGetChildDepartmentsAndUsersCallback callback = this.callback;
        if(callback != null) {
            callback.onResult(errCode, departments, users);
        }

    }
}
