/*
 * Opens the detail page of a tapped leave record: the row position picks the record from the
 * activity's leave adapter, and the record's detail URL goes to the activity's throttled link
 * opener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.enterprise.apply.controller.ApplyVocationActivity;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;

/**
 * A tapped leave record opens its detail page.
 */
public class LeaveItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyVocationActivity activity;

    public LeaveItemClickListener(ApplyVocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record at the tapped position carries the URL of its detail page.
        WwWorkflow.ScLeaveInfo info = (WwWorkflow.ScLeaveInfo) ApplyVocationActivity.getLeaveAdapter(activity).getItem(position);
        ApplyVocationActivity.openLinkThrottled(activity, info.detailUrl);
    }
}
