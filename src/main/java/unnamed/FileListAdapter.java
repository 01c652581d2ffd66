/*
 * Shows a RecyclerView list of files and folders, each row inflated from file_list_item. bindData
 * only swaps the rows held in mItems, so the caller must call notifyDataSetChanged afterwards or
 * the list keeps showing the old rows. Each bound row sends its tap or long press to whatever
 * listener is set at the moment of the press.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.common.utils.FileUtil;
import com.zwfw.YueZhengYi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists files and folders (FileItem rows): the name, and the size of a file or a folder mark.
 * Taps and long presses go to the ItemListener.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {
    /**
     * Each row's data must be a File, because onBindViewHolder casts it; a row holding anything
     * else throws ClassCastException when shown.
     */
    private final List<ListItem<?>> mItems = new ArrayList<>();
    private ItemListener mItemListener;

    public void setItemListener(ItemListener listener) {
        this.mItemListener = listener;
    }

    /** Replaces the rows; notifyDataSetChanged shows them. */
    public void bindData(List<? extends ListItem<?>> items) {
        // Clearing first means the new rows replace the old ones rather than being appended; only
        // the elements are kept, not the caller's list.
        mItems.clear();
        mItems.addAll(items);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ListItem<?> item = mItems.get(position);
        File file = (File) item.getData();
        holder.name.setText(file.getName());
        // A folder shows the folder text instead of a size, so folder lengths are never formatted.
        holder.info.setText(file.isDirectory() ? AppUtil.getString(R.string.file_list_folder)
                : FileUtil.formatFileSize(file.length()));
        holder.itemView.setOnClickListener(v -> {
            if (mItemListener != null) {
                // The position is read at tap time, not bind time, so it follows moves made since
                // binding; during a removal it can be RecyclerView.NO_POSITION (-1).
                mItemListener.onClick(item, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mItemListener != null) {
                mItemListener.onLongClick(item, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no tap fires
            // after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** A row's views. */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.file_list_item_name);
            info = itemView.findViewById(R.id.file_list_item_info);
        }
    }
}
