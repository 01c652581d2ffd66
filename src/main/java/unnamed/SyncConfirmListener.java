/*
 * Click handler for a sync prompt. On the positive button it restarts either the conversation list
 * fetch or a department sync, as chosen by the flag given at construction. It then shows the
 * activity's sync loading view.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ServiceManager;

public class SyncConfirmListener implements DialogInterface.OnClickListener {
    final WwMainActivity activity;
    final boolean fetchConversations;

    public SyncConfirmListener(WwMainActivity activity, boolean fetchConversations) {
        this.activity = activity;
        this.fetchConversations = fetchConversations;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other buttons do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The service manager is looked up from the current profile at click time, not when
            // the listener is built.
            ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
            if (this.fetchConversations) {
                serviceManager.GetConversationService().FetchSessionList(null);
            } else {
                DepartmentManager.getInstance().SyncDepartment(true);
            }
            WwMainActivity.showSyncLoading(this.activity);
        }
    }
}
