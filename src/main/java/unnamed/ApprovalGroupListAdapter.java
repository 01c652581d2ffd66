package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The approval group's entries, shown as a list or as a grid of three columns.
 */
public class ApprovalGroupListAdapter extends ApprovalListAdapter {
    private final Context mContext;

    public ApprovalGroupListAdapter(Context context) {
        mContext = context;
    }

    /** Lays the entries out in the recycler view as grid cells or as list rows. */
    public void setGridMode(RecyclerView recyclerView, boolean grid) {
        mGrid = grid;
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(mContext, 3)
                : new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        notifyDataSetChanged();
    }
}
