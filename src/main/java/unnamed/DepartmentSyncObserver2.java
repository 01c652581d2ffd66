/*
 * Observes department sync for the main activity. A state change to 1 shows the sync loading view,
 * and a change to 3 posts a department-update event. Once progress completes, the sync is
 * reported, marked done on the activity and contacts are reloaded. Temporary changes to state 3
 * post the same update event, and user property changes are posted as events that carry the user's
 * vid.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;

public class DepartmentSyncObserver2 implements IDepartmentServiceObserver {
    final WwMainActivity activity;

    public DepartmentSyncObserver2(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnSyncStateChanged(SyncDepartmentState state, SyncDepartmentState newState) {
        Logger2.i("WwMainActivity", "deptSyncState", Integer.valueOf(state.state), Integer.valueOf(newState.state), Long.valueOf(newState.now), Long.valueOf(newState.total));
        if (newState.state == 1) {
            WwMainActivity.showSyncLoading(activity);
        } else if (newState.state == 3) {
            AppContext.getEventCenter().post("event_topic_department_updata", 110, 0, 0, null);
        } else if (state.state == 1) {
            int i = newState.state;
        }
        // Completion is judged by progress, not by state, and this check runs after any state
        // branch. For example, now 40 of total 40 counts as complete, while 0 of 0 does not.
        if (newState.now == newState.total && newState.total > 0) {
            StatisticsUtil.report(78502210, "get_organization_structure_success", 1);
            WwMainActivity.setDepartmentSynced(activity, true);
            ContactLoader.reload();
        }
    }

    @Override
    public void OnSyncStateTempChanged(SyncDepartmentState state, SyncDepartmentState newState) {
        if (newState.state == 3) {
            AppContext.getEventCenter().post("event_topic_department_updata", 110, 0, 0, null);
        }
    }

    @Override
    public void OnUserPropertyChanged(long vid) {
        AppContext.getEventCenter().post("event_topic_user_property_updata", 0, 0, 0, Long.valueOf(vid));
    }
}
