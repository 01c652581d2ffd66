/*
 * Receives whether the current department may be shown after a sync state change, reading that
 * department from the activity held by the sync observer. When allowed and the new state is 3, it
 * reloads the department's contacts and sub-departments through the activity's contact callback,
 * passing true.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.contact.controller.ContactListActivity;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;

class DepartmentSyncStateListener implements ICheckPartyInUnitCallback {
    final ContactListSyncObserver syncObserver;
    final SyncDepartmentState syncState;
    final SyncDepartmentState oldSyncState;

    DepartmentSyncStateListener(ContactListSyncObserver observer, SyncDepartmentState syncDepartmentState, SyncDepartmentState syncDepartmentState2) {
        this.syncObserver = observer;
        this.syncState = syncDepartmentState;
        this.oldSyncState = syncDepartmentState2;
    }

    @Override
    public void onResult(int errCode, boolean allow) {
        // The log line reads the current department, so the activity must already have one; a null
        // department throws here before allow is checked.
        Logger2.log(Log.INFO, "ContactListActivity", "OnSyncStateChanged, remoteId: " + ContactListActivity.getCurrentDepartment(this.syncObserver.activity).getRemoteId() + ", errorCode: " + errCode + ", allow: " + allow);
        if (allow) {
            if (this.syncState.state == 3) {
                DepartmentContactHelper.loadContactDepartments(ContactListActivity.getCurrentDepartment(this.syncObserver.activity), ContactListActivity.getContactCallback(this.syncObserver.activity), true);
            } else if (this.oldSyncState.state == 1) {
                int state = this.syncState.state;
            }
        }
    }
}
