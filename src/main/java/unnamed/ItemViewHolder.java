package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of a cell list (CellAdapter): holds the row view a cell built in createViewHolder.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
