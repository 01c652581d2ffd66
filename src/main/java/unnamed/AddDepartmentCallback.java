/*
 * Reports the result of an add-department request. A nonzero result shows a failure toast and
 * stops; zero records a statistics count and shows a success toast.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.IDepartmentManagerCallback;
import com.zwfw.YueZhengYi.R;

public class AddDepartmentCallback implements IDepartmentManagerCallback {
    final ContactListFragment fragment;
    public AddDepartmentCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {
        Logger2.d("ContactListFragment", "doAddDepartment() --> onResult()", result);
        // Any nonzero code counts as failure, so only 0 reaches the statistics report and the
        // success toast.
        if (result != 0) {
            ToastUtil.showToast(R.string.add_department_failed);
            return;
        }
        StatisticsUtil.reportCount(78502577, "contact_addParty_save", 1);
        ToastUtil.showToast(R.string.add_department_succ);
    }
}
