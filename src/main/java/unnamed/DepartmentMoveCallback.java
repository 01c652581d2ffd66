/*
 * Completes a batch member move for the main activity. The loading dialog is dismissed first. On
 * success the move is reported to statistics and a selection-refresh event may be posted; on
 * failure a toast is shown.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.callback.IDepartmentManagerCallback;
import com.zwfw.YueZhengYi.R;

public class DepartmentMoveCallback implements IDepartmentManagerCallback {
    final WwMainActivity activity;

    public DepartmentMoveCallback(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int retCode) {
        Logger2.d("WwMainActivity", "doBatchMoveMember() --> onResult()", Integer.valueOf(retCode));
        DialogUtil2.dismissLoading(activity);
        if (retCode == 0) {
            StatisticsUtil.report(78502577, "contact_moveMember_save", 1);
            // The refresh topic is posted only when a current tab exists and the top fragment is a
            // ContactListFragment. Otherwise success ends after the statistics report.
            if (WwMainActivity.getCurrentTab(activity) != null && ((WwMainActivity.getTopFragment(activity) instanceof ContactListFragment))) {
                AppContext.getEventCenter().post("topic_refresh_select", 0, 0, 0, null);
            }
            return;
        }
        ToastUtil.show(R.string.batch_move_member_failed);
    }


}
