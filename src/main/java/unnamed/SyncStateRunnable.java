/*
 * Applies a department sync state change for DepartmentSyncObserver when large arch is on. At root
 * level it stores and handles the state itself. Elsewhere it asks LargeArchService whether the
 * current department lies in the state's unit, and CheckPartyInUnitCallback2 stores and handles
 * the state only if the answer allows it.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.logic.LargeArchService;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;

class SyncStateRunnable implements Runnable {
    /**
     * CheckPartyInUnitCallback2 reaches the fragment and the handler through this field and reads
     * both states from this runnable.
     */
    final DepartmentSyncObserver owner;
    final SyncDepartmentState newState;
    final SyncDepartmentState oldState;

    SyncStateRunnable(DepartmentSyncObserver owner,
                      SyncDepartmentState newState,
                      SyncDepartmentState oldState) {
        this.owner = owner;
        this.newState = newState;
        this.oldState = oldState;
    }

    @Override
    public void run() {
        // At root level, only states whose newState.unit_id is 0 are applied. Others are dropped.
        if (ContactListFragment.isRootLevel(owner.fragment)) {
            if (newState.unit_id == 0L) {
                ContactListFragment.setLastSyncState(owner.fragment, oldState);
                ContactListFragment.setCurrentSyncState(owner.fragment, newState);
                // Both states are stored before the handler runs, the same order that
                // CheckPartyInUnitCallback2 uses.
                owner.handleSyncStateChanged(oldState, newState);
            }
        } else {
            // Only apply the state when the current department belongs to the synced unit
            LargeArchService.getLargeArchService().CheckPartyidInUnitid(ContactListFragment.getCurrentDepartment(owner.fragment).getRemoteId(), newState.unit_id, new CheckPartyInUnitCallback2(this));
        }
    }
}
