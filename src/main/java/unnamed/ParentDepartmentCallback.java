/*
 * Final step of the path where the preferred department has no child departments: the first
 * department returned for its parent id becomes params.department, or null for a missing or empty
 * array. The selector is then opened with the state of the DepartmentResolveCallback reached
 * through parent.parent. The status code is not consulted.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

class ParentDepartmentCallback implements IGetChildDepartmentsCallback {
    final PreferredDepartmentCallback parent;

    ParentDepartmentCallback(PreferredDepartmentCallback userDepartmentsCallback) {
        this.parent = userDepartmentsCallback;
    }

    @Override
    public void onResult(int i, Department[] departmentArr) {
        this.parent.parent.params.department = (departmentArr == null || departmentArr.length <= 0) ? null : departmentArr[0];
        JsSelectEnterpriseContact.openSelectWithParams(this.parent.parent.context, this.parent.parent.options, this.parent.parent.params, this.parent.parent.serviceOptions, this.parent.parent.callback);
    }
}
