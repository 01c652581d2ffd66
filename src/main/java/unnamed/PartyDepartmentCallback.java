/*
 * Receives the department looked up for the party id converted in PartyIdConvertCallback and
 * stores the first entry, or null for a missing or empty array, as params.department. It then
 * opens the selector using the DepartmentResolveCallback state reached through parent.parent. Only
 * the array decides the outcome; the status code is not consulted.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

class PartyDepartmentCallback implements IGetChildDepartmentsCallback {
    final PartyIdConvertCallback parent;

    PartyDepartmentCallback(PartyIdConvertCallback partyIdConvertCallback) {
        this.parent = partyIdConvertCallback;
    }

    @Override
    public void onResult(int i, Department[] departmentArr) {
        this.parent.parent.params.department = (departmentArr == null || departmentArr.length <= 0) ? null : departmentArr[0];
        JsSelectEnterpriseContact.openSelectWithParams(this.parent.parent.context, this.parent.parent.options, this.parent.parent.params, this.parent.parent.serviceOptions, this.parent.parent.callback);
    }
}
