/*
 * Department sync observer for ContactListActivity. Each state change is logged. While the app is
 * in the foreground and a department is open, a check then runs on the main thread asking whether
 * the current department lies in the new state's unit. The answer goes to a
 * DepartmentSyncStateListener, and temporary state changes and user property changes are ignored.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListActivity;
import com.tencent.weworklocal.foundation.impl.WeworkServiceImpl;
import com.tencent.weworklocal.foundation.logic.LargeArchService;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;

public class ContactListSyncObserver implements IDepartmentServiceObserver {
    final ContactListActivity activity;

    public ContactListSyncObserver(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
        Logger2.i("ContactListActivity", "deptSyncState", oldState.state, newState.state, newState.now, newState.total);
        if (!WeworkServiceImpl.getInstance().isAppForeground() || ContactListActivity.getCurrentDepartment(this.activity) == null) {
            return;
        }
        ThreadUtil2.runOnMainThread(() -> checkPartyInUnit(newState, oldState));
    }

    private void checkPartyInUnit(SyncDepartmentState newState, SyncDepartmentState oldState) {
        // The department is read again on the main thread, because it may have been cleared since
        // the check in OnSyncStateChanged.
        if (ContactListActivity.getCurrentDepartment(this.activity) == null) {
            return;
        }
        // The listener receives this observer together with both the new and the old state.
        LargeArchService.getLargeArchService().CheckPartyidInUnitid(ContactListActivity.getCurrentDepartment(this.activity).getRemoteId(), newState.unit_id, new DepartmentSyncStateListener(this, newState, oldState));
    }

    @Override
    public void OnSyncStateTempChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
    }

    @Override
    public void OnUserPropertyChanged(long vid) {
    }
}
