/*
 * Handles the unit membership check started by DeptSyncStateObserver: when the shown department is
 * in the unit and the old sync state was 3, the fragment reloads its data without search.
 */
package unnamed;

import android.util.Log;

import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;

class PartyInUnitCallback implements ICheckPartyInUnitCallback {
    final DeptSyncStateObserver observer;
    final SyncDepartmentState oldState;
    final SyncDepartmentState newState;

    PartyInUnitCallback(DeptSyncStateObserver observer, SyncDepartmentState oldState, SyncDepartmentState newState) {
        this.observer = observer;
        this.oldState = oldState;
        this.newState = newState;
    }

    @Override
    public void onResult(int errorCode, boolean inUnit) {
        // currentDepartment is read when the asynchronous check returns, so the log shows
        // whichever department is shown at that moment.
        Logger2.log(Log.INFO, "CommonSelectFragment", "OnSyncStateChanged, remoteId: " + this.observer.fragment.currentDepartment.getRemoteId() + ", errorCode: " + errorCode + ", allow: " + inUnit);
        if (inUnit) {
            if (this.oldState.state == 3) {
                this.observer.fragment.loadDataNoSearch(true);
            } else if (this.newState.state == 1) {
                int i2 = this.oldState.state;
            }
        }
    }
}
