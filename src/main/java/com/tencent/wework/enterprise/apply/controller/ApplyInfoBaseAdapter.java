/*
 * Base list adapter for apply records, tagged with a leave or expense type. newView inflates one
 * row layout and stores its five TextViews in a ViewHolder tag. bindView takes that holder and the
 * item for the position and passes both to bindData. The base getCount returns 0 and getItem
 * returns null, so a subclass must override them along with bindData for any row to show.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.BaseListAdapter;

public class ApplyInfoBaseAdapter extends BaseListAdapter {

    public enum ApplyInfoType {
        EApply_Vocation,
        EApply_Expense;
    }

    /**
     * Stored from the constructor and not read here; it is protected so subclasses can branch on
     * it.
     */
    protected ApplyInfoType applyInfoType;
    protected Context mContext;

    public ApplyInfoBaseAdapter(Context context, ApplyInfoType type) {
        super(context);
        applyInfoType = type;
        mContext = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }


    class ViewHolder {
        TextView tvType;
        TextView tvApplyTime;
        TextView tvEndTime;
        TextView tvDuration;
        TextView tvStatus;
    }

    @Override
    public View newView(int position, ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent means the row root's layout parameters are not resolved
        // against the list.
        View v = layoutInflater.inflate(R.layout.work_flow_apply_list_item, null);
        holder.tvType = (TextView) v.findViewById(R.id.apply_type);
        holder.tvApplyTime = (TextView) v.findViewById(R.id.apply_time);
        holder.tvEndTime = (TextView) v.findViewById(R.id.endtime_duration);
        holder.tvDuration = (TextView) v.findViewById(R.id.apply_duration);
        holder.tvStatus = (TextView) v.findViewById(R.id.apply_status);

        // The tag lets bindView reach the text views without looking them up again.
        v.setTag(holder);

        return v;

    }

    @Override
    public void bindView(View view, int position, int viewType) {
        // Views without a holder tag are skipped.
        if (view == null || view.getTag() == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        Object data = getItem(position);
        if (data == null) {
            return;
        }
        // The argument order differs from the holder's field order: duration comes before status,
        // and the end-time view goes last.
        bindData(holder.tvType, holder.tvApplyTime, holder.tvDuration, holder.tvStatus, data, holder.tvEndTime);
    }

    protected void bindData(TextView typeView, TextView applyTextView, TextView durationView,
                            TextView statusView, Object data, TextView endTime) {
        // for child override
    }

    @Override
    public boolean isNeedsNewView(int position, View convertView, int viewType) {
        // Any existing view is reused, because newView always inflates the same layout whatever
        // the view type.
        return convertView == null;
    }
}
