/*
 * Receives the departments found by id and stores them in slot 0 of the shared array. It then
 * starts the user lookup for the stored ids with 4 and 0L, passing itself to UserByIdCallback so
 * that callback can read the departments, the ids and the ContactCallback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

final class DepartmentsByIdsCallback implements IGetChildDepartmentsCallback {
    final Object[] resultHolder;
    final long[] userIds;
    final DepartmentContactHelper.ContactCallback callback;

    DepartmentsByIdsCallback(Object[] resultHolder, long[] userIds, DepartmentContactHelper.ContactCallback contactCallback) {
        this.resultHolder = resultHolder;
        this.userIds = userIds;
        this.callback = contactCallback;
    }

    @Override
    public void onResult(int errorCode, Department[] departments) {
        this.resultHolder[0] = departments;
        ContactInfoFetcher.getUserByIdWithScene(this.userIds, 4, 0L, new UserByIdCallback(this));
    }
}
