package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The approval entries: an icon and a name per row. View type 0 is a built-in leave or expense
 * entry, 1 the admin's add entry, 2 an approval app. A tap goes to the item click listener with
 * the view type and the item's type (its leave or event type; 0 for the add entry); the list has
 * no header or footer views, so those are null.
 */
public class ApprovalListAdapter extends RecyclerView.Adapter<ApprovalListAdapter.Holder> {

    public interface ApprovalItemClickListener {
        void onItemClick(int viewType, int itemType, View header, View footer, ApprovalItem item);
    }

    public abstract static class ApprovalItem {
        final int viewType;
        final CharSequence title;
        final Drawable icon;

        ApprovalItem(int viewType, CharSequence title, Drawable icon) {
            this.viewType = viewType;
            this.title = title;
            this.icon = icon;
        }

        abstract int itemType();
    }

    /** A built-in entry: leave (10018) or expense (10019). */
    public static class ApprovalLeaveItem extends ApprovalItem {
        public final int leaveType;

        public ApprovalLeaveItem(int leaveType, CharSequence title, Drawable icon) {
            super(0, title, icon);
            this.leaveType = leaveType;
        }

        @Override
        int itemType() {
            return leaveType;
        }
    }

    /** The admin's entry that adds an approval app. */
    public static class ApprovalAddItem extends ApprovalItem {
        public ApprovalAddItem(Drawable icon) {
            super(1, AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_comm_add), icon);
        }

        @Override
        int itemType() {
            return 0;
        }
    }

    /** An approval app with its create and history pages. */
    public static class ApprovalCreateItem extends ApprovalItem {
        public final WwWorkflow.CommAppList createInfo;

        public ApprovalCreateItem(WwWorkflow.CommAppList createInfo, Drawable icon) {
            super(2, createInfo.name, icon);
            this.createInfo = createInfo;
        }

        @Override
        int itemType() {
            return createInfo.eventType;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.approval_item_icon);
            title = itemView.findViewById(R.id.approval_item_title);
        }
    }

    private final List<ApprovalItem> mItems = new ArrayList<>();
    private ApprovalItemClickListener mListener;
    /** Rows as grid cells (icon above the name) instead of list rows. */
    boolean mGrid;

    public void setItemClickListener(ApprovalItemClickListener listener) {
        mListener = listener;
    }

    /** Shows a copy of the items; the caller may keep changing its list. */
    public void bindData(List<ApprovalItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.approval_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ApprovalItem item = mItems.get(position);
        ((LinearLayout) holder.itemView).setOrientation(mGrid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        holder.icon.setImageDrawable(item.icon);
        holder.title.setText(item.title);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item.viewType, item.itemType(), null, null, item);
            }
        });
    }
}
