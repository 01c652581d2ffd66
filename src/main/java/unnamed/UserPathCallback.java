/*
 * Finishes the user path lookup started by doGetPathsByUser. The main department path from the
 * service goes to handlePathBlock, which cuts it, may add the job, joins it and answers the
 * caller.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.callback.IGetPathsByUser;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

final class UserPathCallback implements IGetChildDepartmentsCallback {
    final User user;
    final boolean withJob;
    final boolean cutFlag;
    final IGetPathsByUser callback;

    UserPathCallback(User user, boolean withJob, boolean cutFlag, IGetPathsByUser callback) {
        this.user = user;
        this.withJob = withJob;
        this.cutFlag = cutFlag;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Department[] departments) {
        // The service's error code is dropped: both branches report 0. A null reply is replaced by
        // an empty array, so handlePathBlock never receives null.
        if(departments != null && departments.length > 0) {
            LargeArchDepartmentManager.handlePathBlock(0, departments, this.user, this.withJob, this.cutFlag, this.callback);
        } else {
            LargeArchDepartmentManager.handlePathBlock(0, new Department[0], this.user, this.withJob, this.cutFlag, this.callback);
        }

    }
}
