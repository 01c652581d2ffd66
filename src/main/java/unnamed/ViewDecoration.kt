/*
 * Places one view, built lazily by viewFactory, before or after each child and draws it over the
 * list. The first getItemOffsets call builds and measures the view once, and each call reserves
 * its measured height. onDrawOver lays the view out at that size and draws it at the child's edge.
 * viewFactory and position must be set before the first getItemOffsets call, and outRect can be
 * read only after it.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wework.common.list.decoration.DecorationPos

open class ViewDecoration<VIEW: View> : ItemDecorationDelegate {
    protected open var view: VIEW? = null
    lateinit var viewFactory: (RecyclerView) -> VIEW
    lateinit var position: DecorationPos
    lateinit var outRect: Rect
        private set
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getItemOffsets(outRect: Rect, parent: RecyclerView) {
        // The view is measured only once, so later changes to the parent's width do not re-measure
        // it.
        if (view == null) {
            view = viewFactory(parent)
            val widthSpec = if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // A wrap-content width is capped at the parent's width minus its horizontal
                // padding.
                View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.AT_MOST)
            } else {
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            }

            val heightSpec = if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            } else {
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            }
            view?.measure(widthSpec, heightSpec)
        }
        val viewHeight = view?.measuredHeight ?: 0
        // Only top or bottom offsets are set, whatever the list's orientation.
        when (position) {
            DecorationPos.END -> outRect.set(0, 0, 0, viewHeight)
            DecorationPos.START -> outRect.set(0, viewHeight, 0, 0)
            else -> Unit
        }
        this.outRect = Rect(outRect)
    }

    override fun onDrawOver(
        canvas: Canvas,
        childView: View,
        state: RecyclerView.State,
        parent: RecyclerView
    ) {
        val header = view ?: return
        val left = parent.paddingLeft.toFloat()
        // START draws the view ending at the child's top and END starting at its bottom, with x at
        // the parent's left padding.
        val top = when (position) {
            DecorationPos.START -> childView.top - header.measuredHeight
            DecorationPos.END -> childView.bottom
        }.toFloat()

        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save()
        canvas.translate(left, top)
        header.draw(canvas)
        canvas.restore()
    }
}
