/*
 * Combines several ItemDecorationDelegates into one. Their offsets are summed side by side. Draw
 * and draw-over calls go to each delegate in the order given, so later delegates paint on top of
 * earlier ones.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Several decorations of one cell: their offsets add up, and each draws in turn.
 */
class CompositeItemDecoration(private vararg val items: ItemDecorationDelegate) : ItemDecorationDelegate {
    private val itemRect = Rect()

    override fun getItemOffsets(outRect: Rect, parent: RecyclerView) {
        // Zeroed first because the loop below only adds to it.
        outRect.set(0, 0, 0, 0)
        for (item in items) {
            // The shared scratch rect is reset for each delegate, so one delegate's offsets don't
            // carry into the next. For example, lefts of 8 and 4 give 12.
            itemRect.set(0, 0, 0, 0)
            item.getItemOffsets(itemRect, parent)
            outRect.left += itemRect.left
            outRect.top += itemRect.top
            outRect.right += itemRect.right
            outRect.bottom += itemRect.bottom
        }
    }

    override fun onDraw(canvas: Canvas, childView: View, parent: RecyclerView, state: RecyclerView.State) {
        for (item in items) {
            item.onDraw(canvas, childView, parent, state)
        }
    }

    override fun onDrawOver(canvas: Canvas, childView: View, state: RecyclerView.State, parent: RecyclerView) {
        for (item in items) {
            item.onDrawOver(canvas, childView, state, parent)
        }
    }
}
