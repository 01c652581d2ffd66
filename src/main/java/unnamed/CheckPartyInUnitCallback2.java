/*
 * Receives the answer to the unit-membership check started by SyncStateRunnable. When the answer
 * allows it, this stores the runnable's old and new sync states on the fragment and passes them to
 * DepartmentSyncObserver.handleSyncStateChanged.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.callback.ICheckPartyInUnitCallback;

class CheckPartyInUnitCallback2 implements ICheckPartyInUnitCallback {
    final SyncStateRunnable owner;

    CheckPartyInUnitCallback2(SyncStateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int errorCode, boolean allow) {
        // The current department is looked up twice and printed as "null" when absent, so the log
        // line cannot fail on a missing department.
        Logger2.log(Log.INFO, "ContactListFragment", "OnSyncStateChanged, remoteId: " + (ContactListFragment.getCurrentDepartment(owner.owner.fragment) == null ? "null" : ContactListFragment.getCurrentDepartment(owner.owner.fragment).getRemoteId()) + ", errorCode: " + errorCode + ", allow: " + allow);
        // Only allow decides; errorCode is logged but not checked, and a refusal leaves the
        // fragment's stored states unchanged.
        if (!allow) {
            return;
        }
        // This is the same order as the root-level branch of SyncStateRunnable: store last, store
        // current, then handle.
        ContactListFragment.setLastSyncState(owner.owner.fragment, owner.oldState);
        ContactListFragment.setCurrentSyncState(owner.owner.fragment, owner.newState);
        owner.owner.handleSyncStateChanged(owner.oldState, owner.newState);
    }
}
