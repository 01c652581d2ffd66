package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drag rules of a sortable list: rows move up and down under the finger (the drag starts from
 * the row's handle, StickyHeaderHelper.startDrag), and a row swiped sideways is removed; the
 * listener (the adapter) moves or removes the row in its data.
 */
public class ItemDragHelper extends ItemTouchHelper.Callback {

    public interface OnItemDragListener {
        void onItemMove(int fromPosition, int toPosition);

        void onItemRemove(int position);
    }

    private final OnItemDragListener mListener;

    public ItemDragHelper(OnItemDragListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mListener.onItemRemove(viewHolder.getAdapterPosition());
    }
}
