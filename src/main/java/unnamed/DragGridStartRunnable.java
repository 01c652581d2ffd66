/*
 * Starts a drag. It marks the grid as dragging, vibrates for 50 ms, and hides the original item.
 * It then creates the floating drag image from the stored bitmap at the touch-down coordinates.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.DragGridView;

public class DragGridStartRunnable implements Runnable {

    final DragGridView dragGridView;

    public DragGridStartRunnable(DragGridView dragGridView) {
        this.dragGridView = dragGridView;
    }

    @Override
    public void run() {
        DragGridView.setDragging(this.dragGridView, true);
        DragGridView.getVibrator(this.dragGridView).vibrate(50L);
        // The item is made INVISIBLE rather than GONE, so it keeps its slot in the grid.
        DragGridView.getDragItemView(this.dragGridView).setVisibility(View.INVISIBLE);
        DragGridView.performCreateDragImage(this.dragGridView, DragGridView.getDragBitmap(this.dragGridView), DragGridView.getDownX(this.dragGridView), DragGridView.getDownY(this.dragGridView));
    }
}
