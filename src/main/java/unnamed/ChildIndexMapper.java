/*
 * Makes a RecyclerView draw its owner's overdraw child on top of the other children. The child's
 * index is cached on the owner, so the owner and this mapper share that cached index.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

class ChildIndexMapper implements RecyclerView.ChildDrawingOrderCallback {
    final StickyHeaderHelper owner;

    ChildIndexMapper(StickyHeaderHelper stickyHeaderHelper) {
        this.owner = stickyHeaderHelper;
    }

    // Draws the overdrawn child last and shifts the remaining children to fill its slot.
    @Override
    public int onGetChildDrawingOrder(int childCount, int index) {
        if (owner.overdrawChild == null) {
            return index;
        }
        int overdrawPosition = owner.overdrawChildPosition;
        // A value of -1 means the index is not cached yet, so it is looked up once and stored on
        // the owner for later calls.
        if (overdrawPosition == -1) {
            overdrawPosition = owner.mRecyclerView.indexOfChild(owner.overdrawChild);
            owner.overdrawChildPosition = overdrawPosition;
        }
        if (index == childCount - 1) {
            return overdrawPosition;
        }
        // Example: with 4 children and the overdraw child at index 1, draw slots 0, 1, 2 and 3 map
        // to children 0, 2, 3 and 1.
        return index >= overdrawPosition ? index + 1 : index;
    }
}
