/*
 * Handles one user's main-department lookup started by DepartmentChainCollectCallback. With a
 * department, it asks the helper to rebuild that user's department chain and passes the outer
 * callback on. Without one, it logs a warning and reports 0 to the outer callback directly.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

class MainDepartmentCallback implements IGetMainDepartmentWithUserCallback {
    final DepartmentChainCollectCallback outer;
    final User user;

    MainDepartmentCallback(DepartmentChainCollectCallback departmentChainCollectCallback, User user) {
        this.outer = departmentChainCollectCallback;
        this.user = user;
    }

    @Override // com.tencent.weworklocal.foundation.callback.IGetMainDepartmentWithUserCallback
    public void onResult(int errorCode, Department department) {
        if (department != null) {
            DataSearchHelper.updateDepartmentChain(department, this.user, this.outer.callback);
            return;
        }
        Logger2.log(Log.WARN, "searchHelper", this.user.getName() + " GetMainDepartmentWithUser department is null");
        // Reporting here means the outer callback also hears back for users who have no main
        // department.
        this.outer.callback.onResult(0);
    }
}
