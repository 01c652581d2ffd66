package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.logic.LargeArchService;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;

/**
 * Carries sync-state handling onto the main thread for the large-arch path.
 */
class SyncStateRunnable implements Runnable {
    final DepartmentSyncObserver owner;
    final SyncDepartmentState oldState;
    final SyncDepartmentState newState;

    SyncStateRunnable(DepartmentSyncObserver owner,
                      SyncDepartmentState oldState,
                      SyncDepartmentState newState) {
        this.owner = owner;
        this.oldState = oldState;
        this.newState = newState;
    }

    @Override
    public void run() {
        // At root level, only states whose oldState.unit_id is 0 are applied. Others are dropped.
        if (ContactListFragment.isRootLevel(owner.fragment)) {
            if (oldState.unit_id == 0L) {
                // Both states are stored on the fragment before handling, so the handler sees them
                // already set.
                ContactListFragment.setLastSyncState(owner.fragment, newState);
                ContactListFragment.setCurrentSyncState(owner.fragment, oldState);
                owner.handleSyncStateChanged(newState, oldState);
            }
        } else {
            // Only apply the state when the current department belongs to the synced unit
            LargeArchService.getLargeArchService().CheckPartyidInUnitid(ContactListFragment.getCurrentDepartment(owner.fragment).getRemoteId(), oldState.unit_id, new CheckPartyInUnitCallback2(this));
        }
    }
}
