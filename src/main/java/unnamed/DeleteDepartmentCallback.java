/*
 * Handles the result of a delete-department request. A failure shows a toast and stops. A success
 * reports a count, shows a success toast and lets the fragment react through onDepartmentDeleted.
 * It then schedules DelayedTopicRefreshTask, which posts topic_refresh_delete and then schedules
 * the same post again.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.IDepartmentManagerCallback;
import com.zwfw.YueZhengYi.R;

public class DeleteDepartmentCallback implements IDepartmentManagerCallback {
    final ContactListFragment fragment;

    public DeleteDepartmentCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {
        Logger2.d("ContactListFragment", "doDeleteDepartment() --> onResult()", result);
        if (result != 0) {
            ToastUtil.showToast(R.string.delete_department_failed);
            return;
        }
        StatisticsUtil.reportCount(78502577, "contact_deletParty_save", 1);
        ToastUtil.showToast(R.string.delete_department_succ);
        ContactListFragment.onDepartmentDeleted(fragment);
        // This is scheduled only after onDepartmentDeleted has run. The 500L value is passed to
        // ThreadUtil2.runOnMainThread, and DelayedTopicRefreshTask passes it again for its second
        // post.
        ThreadUtil2.runOnMainThread(new DelayedTopicRefreshTask(this), 500L);
    }
}
