/*
 * Adapter that keeps its own copy of the expense records for the base apply-info list and fills
 * each row from one record: type, formatted apply time, amount and status.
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
 * The expense records: type, when applied, the amount, the approval state.
 */
public class ExpenseAdapter extends ApplyInfoBaseAdapter {
    private List<WwWorkflow.ScExpensesInfo> mData = new ArrayList<>();

    public ExpenseAdapter(Context context) {
        super(context, ApplyInfoType.EApply_Expense);
    }

    public void setData(List<WwWorkflow.ScExpensesInfo> data) {
        // Copies the list, so later changes to the caller's list do not reach the adapter until
        // setData is called again; a null list throws here.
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
        WwWorkflow.ScExpensesInfo info = (WwWorkflow.ScExpensesInfo) data;
        typeView.setText(info.expenseType);
        // applyTime is read as seconds; multiplying by 1000L as a long gives milliseconds, so
        // 1700000000 becomes 1700000000000 before formatting as year-month-day hour:minute.
        applyTextView.setText(mContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_time,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(info.applyTime * 1000L))));
        // Expense rows have no end time, so that view is hidden.
        endTime.setVisibility(View.GONE);
        durationView.setText(info.amount);
        // status indexes the status string array directly; a value outside the array's range
        // throws.
        statusView.setText(mContext.getResources().getStringArray(
                com.tencent.wework.enterprise.apply.R.array.workflow_apply_status)[info.status]);
    }
}
