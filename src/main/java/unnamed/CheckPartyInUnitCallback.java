/*
 * Receives the result of an in-unit check for one department and, on success, logs the department
 * and records in the fragment's departmentParams.departmentSelectable whether that department may
 * be selected.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;
import com.tencent.weworklocal.foundation.model.Department;

public class CheckPartyInUnitCallback implements ICheckPartyInUnitCallback {
    final CommonSelectFragment fragment;
    final Department department;

    public CheckPartyInUnitCallback(CommonSelectFragment commonSelectFragment, Department department) {
        this.fragment = commonSelectFragment;
        this.department = department;
    }

    @Override
    public void onResult(int errorCode, boolean inUnit) {
        // Only code 0 updates departmentSelectable. On an error, the previous value stays.
        if (errorCode == 0) {
            // The log includes the fragment's selectParams and this callback's identity, so
            // separate checks for different departments can be told apart.
            Logger2.log(Log.INFO, "CommonSelectFragment", "setDept, departmentRemoteId: " + this.department.getRemoteId() + ", name: " + this.department.getName() + ", allow: " + inUnit + ", errorCode: " + errorCode + ", mSelectParams: " + this.fragment.selectParams + ", this: " + this);
            this.fragment.departmentParams.departmentSelectable = inUnit;
        }
    }
}
