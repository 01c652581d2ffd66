/*
 * Chooses the selector's starting department from the login user's departments. A department whose
 * remoteId equals the preferred party id found by DepartmentResolveCallback wins; otherwise the
 * first one returned is used. When the options type lacks "user" and that department has no child
 * departments, its parent is fetched and ParentDepartmentCallback opens the selector. In the other
 * cases the selector opens here.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;

/**
 * 用户部门信息解析结果回调（小程序选人：选出起始部门）
 */
class PreferredDepartmentCallback implements IGetUserDepartmentsCallback {
    final DepartmentResolveCallback parent;
    final long[] preferredPartyId;
    final DepartmentService departmentService;

    PreferredDepartmentCallback(DepartmentResolveCallback departmentResolveCallback, long[] preferredPartyId, DepartmentService departmentService) {
        this.parent = departmentResolveCallback;
        this.preferredPartyId = preferredPartyId;
        this.departmentService = departmentService;
    }

    @Override
    public void onResult(int errorCode, Department[] departments) {
        Logger2.d("JSFuncSelectEnterpriseContact", "selectEnterpriseContact", "GetUserDepartments", Integer.valueOf(errorCode));
        Department department = null;
        // On a non-zero code or an empty array, department stays null and the selector opens
        // without a starting department.
        if (errorCode == 0 && departments != null && departments.length > 0) {
            int i;
            // The match is tried only for a positive preferred id. Example: with preferred 7 and
            // remoteIds 3 and 7, the second department is chosen; with the default -1, the first
            // is taken directly.
            if (this.preferredPartyId[0] > 0) {
                for (i = 0; i < departments.length; i++) {
                    if (departments[i].getInfo().remoteId == this.preferredPartyId[0]) {
                        department = departments[i];
                        break;
                    }
                }
            }
            if (department == null) {
                department = departments[0];
            }
            // The replacement department is looked up by parentDepartmentRemoteId, and the return
            // skips the open below because ParentDepartmentCallback performs it.
            if (!this.parent.options.type.contains("user")) {
                if (department != null && department.getChildDepartmentsCount() <= 0) {
                    this.departmentService.getDepartmentsByIds(new long[]{department.getInfo().parentDepartmentRemoteId}, new ParentDepartmentCallback(this));
                    return;
                }
            }
        }
        this.parent.params.department = department;
        JsSelectEnterpriseContact.openSelectWithParams(this.parent.context, this.parent.options, this.parent.params, this.parent.serviceOptions, this.parent.callback);
    }
}
