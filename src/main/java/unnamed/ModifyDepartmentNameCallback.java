/*
 * Reports the result of a rename-department request. Any nonzero code shows a failure toast; 0
 * records a statistics count and shows a success toast. Unlike DeleteDepartmentCallback, a success
 * triggers no further refresh.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.IDepartmentManagerCallback;
import com.zwfw.YueZhengYi.R;

public class ModifyDepartmentNameCallback implements IDepartmentManagerCallback {
    final ContactListFragment fragment;
    public ModifyDepartmentNameCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {
        Logger2.d("ContactListFragment", "doModifyDepartmentName() --> onResult()", result);
        if (result != 0) {
            ToastUtil.showToast(R.string.modify_department_name_failed);
            return;
        }
        // Uses the same counter id as the add and delete callbacks; only the event key string
        // differs.
        StatisticsUtil.reportCount(78502577, "contact_editParty_save", 1);
        ToastUtil.showToast(R.string.modify_department_name_succ);
    }
}
