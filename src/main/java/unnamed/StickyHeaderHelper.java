package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The touch helper of a sortable list: drags and swipes rows by the rules of its ItemDragHelper
 * (attach it to the list with attachToRecyclerView; startDrag starts a row's drag).
 */
public class StickyHeaderHelper extends ItemTouchHelper {

    public StickyHeaderHelper(ItemDragHelper callback) {
        super(callback);
    }
}
