/*
 * Finishes the parent-department lookup started by UserDepartmentsCallback by opening the picker.
 * It takes callbackId, the preselected ids and the bundle from that callback's fields.
 */
package unnamed;

import com.google.common.primitives.Longs;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

//取到默认部门的上级部门后拉起选人控件
class ChildDepartmentsCallback implements IGetChildDepartmentsCallback {

    final UserDepartmentsCallback parentCallback;

    ChildDepartmentsCallback(UserDepartmentsCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onResult(int i, Department[] departments) {
        Logger.i("JSFuncSelectEnterpriseContact", "openSelect 1");
        // Only the first returned department is used. A null or empty result, whatever i holds,
        // opens the picker without a starting department.
        parentCallback.owner.openSelect(parentCallback.callbackId, departments != null && departments.length > 0 ? departments[0] : null, Longs.toArray(parentCallback.partyIds), Longs.toArray(parentCallback.vids), parentCallback.bundle);
    }

}
