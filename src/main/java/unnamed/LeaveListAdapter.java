/*
 * Adapts leave records for the apply-info list. setData replaces a private copy and refreshes the
 * list, getCount and getItem read that copy, and bindData fills one row's text views from one
 * record. Record times are in seconds and are shown as local dates to the minute.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.enterprise.apply.controller.ApplyInfoBaseAdapter;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The leave records: type, when applied, the time off and its length, the approval state.
 */
public class LeaveListAdapter extends ApplyInfoBaseAdapter {
    /**
     * Starts empty, so getCount is 0 before the first setData.
     */
    private List<WwWorkflow.ScLeaveInfo> mData = new ArrayList<>();

    public LeaveListAdapter(Context context) {
        super(context, ApplyInfoType.EApply_Vocation);
    }

    public void setData(List<WwWorkflow.ScLeaveInfo> data) {
        // A copy is kept, so later changes to the caller's list do not reach the adapter until the
        // next setData.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    protected void bindData(TextView typeView, TextView applyTextView, TextView durationView,
                            TextView statusView, Object data, TextView endTime) {
        WwWorkflow.ScLeaveInfo info = (WwWorkflow.ScLeaveInfo) data;
        // Minute precision on a 24-hour clock, with fields in year-month-day order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        typeView.setText(info.leaveType);
        // applyTime is in seconds; multiplying by 1000L gives the milliseconds Date takes, e.g.
        // 3600 s becomes 3,600,000 ms, and the long factor keeps the product from overflowing an
        // int.
        applyTextView.setText(mContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_time,
                format.format(new Date(info.applyTime * 1000L))));
        // The end-time view is made visible on every bind and shows the leave's begin and end
        // times through the period string.
        endTime.setVisibility(View.VISIBLE);
        endTime.setText(mContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_leave_period,
                format.format(new Date(info.beginTime * 1000L)), format.format(new Date(info.endTime * 1000L))));
        durationView.setText(info.duration);
        // The status value indexes the status string array directly, so it must lie within that
        // array's bounds.
        statusView.setText(mContext.getResources().getStringArray(
                com.tencent.wework.enterprise.apply.R.array.workflow_apply_status)[info.status]);
    }
}
