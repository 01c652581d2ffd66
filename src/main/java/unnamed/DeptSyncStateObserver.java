/*
 * Watches department sync state and, when the large-architecture feature is on and a department is
 * shown, checks on the main thread whether that department belongs to the old state's unit;
 * PartyInUnitCallback then decides whether to reload.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.logic.LargeArchService;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;

public class DeptSyncStateObserver implements IDepartmentServiceObserver {

    final CommonSelectFragment fragment;

    public DeptSyncStateObserver(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    // 部门同步状态变化事件
    @Override
    public void OnSyncStateChanged(SyncDepartmentState newState, SyncDepartmentState oldState) {
        // Both states are logged before the feature check, so events are logged even when they are
        // then ignored.
        Logger2.i("CommonSelectFragment", "deptSyncState", newState.state, oldState.state, oldState.now, oldState.total);

        if (!AppContext.features.isLargeArchEnabled()) {
            return;
        }


        if (this.fragment.currentDepartment != null) {
            final DeptSyncStateObserver outer = this;
            ThreadUtil2.runOnMainThread(() -> {
                outer.checkPartyAndRefresh(oldState, newState);
            });
        }
    }

    @Override
    public void OnUserPropertyChanged(long vid) {
    }

    @Override
    public void OnSyncStateTempChanged(SyncDepartmentState syncDepartmentState, SyncDepartmentState syncDepartmentState2) {
    }

    private void checkPartyAndRefresh(final SyncDepartmentState oldState, final SyncDepartmentState newState) {
        // currentDepartment is read again here on the main thread, after the null check made on
        // the thread that delivered the event.
        LargeArchService.getLargeArchService().CheckPartyidInUnitid(this.fragment.currentDepartment.getRemoteId(), oldState.unit_id, new PartyInUnitCallback(this, oldState, newState));
    }
}
