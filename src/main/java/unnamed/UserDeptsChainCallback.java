/*
 * Post-processes a user's department paths from the large-arch service. Each path is replaced in
 * place by its cut form before the caller's callback receives the array.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

class UserDeptsChainCallback implements IGetUserDepartmentsChainCallback {
    final LargeArchDepartmentManager owner;
    final User user;
    final IGetUserDepartmentsChainCallback callback;

    UserDeptsChainCallback(LargeArchDepartmentManager owner, User user, IGetUserDepartmentsChainCallback callback) {
        this.owner = owner;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onResult(int errCode, Department[][] departmentPath) {
        // The reply's outer array is modified in place, so the caller gets that same array with
        // cut rows.
        for(int i = 0; i < departmentPath.length; ++i) {
            // The cut flag is fixed at true here, whereas in the user path lookup the caller
            // chooses it.
            Department[] deptPath = LargeArchDepartmentManager.getLargeArchService().GetCutDepartmentsPath(this.user, true, departmentPath[i]);
            departmentPath[i] = deptPath;
        }

        IGetUserDepartmentsChainCallback target = this.callback;
        if(target != null) {
            target.onResult(errCode, departmentPath);
        }

    }
}
