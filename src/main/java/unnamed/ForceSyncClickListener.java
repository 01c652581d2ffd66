/*
 * Handles the top-bar button by asking the user to confirm a forced sync; the button index is not
 * examined. Only the OK choice starts the work, and cancelling changes nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.zwfw.YueZhengYi.R;

public class ForceSyncClickListener implements TopBarView.OnButtonClickedListener {
    final ContactListFragment fragment;

    public ForceSyncClickListener(ContactListFragment contactListFragment) {
        this.fragment = contactListFragment;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        DialogUtil2.showDialog(this.fragment.getActivity(), null, AppContext.getString(R.string.contact_force_sync_tips), AppContext.getString(com.tencent.qmui.R.string.common_ok), AppContext.getString(com.tencent.qmui.R.string.common_cancel), (dialogInterface, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Both calls run on the confirming click: the service's force-sync progress call
                // first, then the manager's department sync with true.
                DepartmentService.getDepartmentService().ForceSyncDepartmentProgress();
                DepartmentManager.getInstance().SyncDepartment(true);
            }

        });
    }
}
