/*
 * Callback for the parent-department chain lookup. It stores each returned id and name pair in the
 * activity's department name map, then calls updateDeptChain.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactEditActivity;
import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainStringCallback;

public class ContactEditDeptChainCallback implements IGetParentDepartmentsChainStringCallback {
    final ContactEditActivity activity;

    public ContactEditDeptChainCallback(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultId, long[] deptIdArray, String[] deptNameArray) {
        // The result code is not checked. Only a null array stops processing, and then
        // updateDeptChain is skipped.
        if (deptIdArray == null || deptNameArray == null) {
            return;
        }
        // Stops at the shorter array: ids [1,2,3] with names [a,b] store two entries, and a
        // repeated id keeps the later name.
        for (int index = 0; index < deptIdArray.length && index < deptNameArray.length; index++) {
            ContactEditActivity.getDeptNameMap(this.activity).put(deptIdArray[index], deptNameArray[index]);
        }
        ContactEditActivity.updateDeptChain(this.activity);
    }
}
