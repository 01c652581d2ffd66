/*
 * One auto-scroll step during a drag. Past the down bound, the grid scrolls by 20; past the up
 * bound, by -20. In both cases the view's scroll runnable is posted again 25 ms later. In between,
 * pending posts are removed.
 */
package unnamed;

import com.tencent.wework.msg.views.DragGridView;

public class DragGridScrollRunnable implements Runnable {

    final DragGridView dragGridView;

    public DragGridScrollRunnable(DragGridView dragGridView) {
        this.dragGridView = dragGridView;
    }

    @Override
    public void run() {
        int scrollY = 0;
        if (DragGridView.getMoveY(this.dragGridView) > DragGridView.getDownScrollBound(this.dragGridView)) {
            scrollY = 20;
            // While the finger stays past a bound, this repost keeps the step repeating every 25
            // ms; only the removal in the middle branch stops it.
            DragGridView.getDragHandler(this.dragGridView).postDelayed(DragGridView.getScrollRunnable(this.dragGridView), 25L);
        } else if (DragGridView.getMoveY(this.dragGridView) < DragGridView.getUpScrollBound(this.dragGridView)) {
            scrollY = -20;
            DragGridView.getDragHandler(this.dragGridView).postDelayed(DragGridView.getScrollRunnable(this.dragGridView), 25L);
        } else
            DragGridView.getDragHandler(this.dragGridView).removeCallbacks(DragGridView.getScrollRunnable(this.dragGridView));
        // The drag target is updated on every step, including when scrollY is 0.
        DragGridView.performDragToPosition(this.dragGridView, DragGridView.getMoveX(this.dragGridView), DragGridView.getMoveY(this.dragGridView));
        this.dragGridView.smoothScrollBy(scrollY, 10);
    }
}
