package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

/**
 * Second step of DepartmentContactHelper.loadUsersByIds: the users found by id, with the
 * departments the first step left in the holder, become one list (no parent department).
 */
final class UserByIdCallback implements IGetUserByIdCallback {
    final DepartmentsByIdsCallback outer;

    UserByIdCallback(DepartmentsByIdsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        DepartmentContactHelper.handleJniResult(null, (Department[]) this.outer.resultHolder[0], users, null, this.outer.callback);
    }
}
