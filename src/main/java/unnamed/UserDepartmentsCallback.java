/*
 * Chooses the picker's start department from the login user's departments, then opens the picker.
 * It prefers the department matching targetDepartmentIds[0], and otherwise takes the first one
 * returned. For a department-only request whose chosen department has no children, it fetches that
 * department's parent and hands off to ChildDepartmentsCallback instead. The partyIds and vids
 * collected in onVid2UserIdResult are passed through unchanged as preselection.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.primitives.Longs;
import com.tencent.weworklocal.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.ArrayList;

class UserDepartmentsCallback implements IGetUserDepartmentsCallback {

    final JsSelectEnterpriseContact owner;
    /**
     * A one-element array. A value of 0 or below, such as the -1 left when no default department
     * was found, skips the search by remoteId.
     */
    final long[] targetDepartmentIds;
    final Bundle bundle;
    final DepartmentService ds;
    final String callbackId;
    final ArrayList partyIds;
    final ArrayList vids;

    UserDepartmentsCallback(JsSelectEnterpriseContact owner, long[] targetDepartmentIds, Bundle bundle, DepartmentService ds, String callbackId, ArrayList partyIds, ArrayList vids) {
        this.owner = owner;
        this.targetDepartmentIds = targetDepartmentIds;
        this.bundle = bundle;
        this.ds = ds;
        this.callbackId = callbackId;
        this.partyIds = partyIds;
        this.vids = vids;
    }

    @Override
    public void onResult(int errorCode, Department[] departments) {
        Logger.i("JSFuncSelectEnterpriseContact", "onResult");
        Department serverDepartment = null;
        //检索默认部门
        if (errorCode == 0 && departments != null && departments.length > 0) {
            if (targetDepartmentIds[0] > 0) {
                int length = departments.length;

                for (int i = 0; i < length; ++i) {
                    if (departments[i].getInfo().remoteId == this.targetDepartmentIds[0]) {
                        serverDepartment = departments[i];
                        break;
                    }
                }
            }
            if (serverDepartment == null) {
                serverDepartment = departments[0];
            }
            String type = this.bundle.getString("type");
            // Example: with type ["department"] and a chosen department that has 0 children, the
            // parent is fetched and becomes the start, so the picker opens one level up.
            if (type != null && !type.contains("user") && serverDepartment != null && serverDepartment.getChildDepartmentsCount() <= 0) {
                Logger.w("JSFuncSelectEnterpriseContact", "function 1");
                this.ds.getDepartmentsByIds(new long[]{serverDepartment.getInfo().parentDepartmentRemoteId}, new ChildDepartmentsCallback(this));
                return;
            }
        }
        Logger.i("JSFuncSelectEnterpriseContact", "openSelect 2");
        // A nonzero errorCode or an empty result reaches this line with serverDepartment null.
        this.owner.openSelect(this.callbackId, serverDepartment, Longs.toArray(this.partyIds), Longs.toArray(this.vids), this.bundle);
    }
    
}
