package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The list's one ItemDecoration: gives each child the space its cell's decoration asks for and lets
 * that decoration draw beside it. Needs a CellAdapter; children of other adapters get no space.
 */
class ItemSpaceDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        decorationOf(view, parent)?.getItemOffsets(outRect, parent)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            decorationOf(child, parent)?.onDraw(c, child, parent, state)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            decorationOf(child, parent)?.onDrawOver(c, child, state, parent)
        }
    }

    private fun decorationOf(view: View, parent: RecyclerView): ItemDecorationDelegate? {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        return (parent.adapter as? CellAdapter)?.getCell(position)?.getDecoration()
    }
}
