/*
 * Per-child decoration contract: getItemOffsets and onDrawOver are required, while onDraw is
 * optional.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ItemDecorationDelegate {

    fun onDraw(canvas: Canvas, childView: View, parent: RecyclerView, state: RecyclerView.State) {}
    /**
     * The argument order differs from onDraw: state comes before parent here.
     */
    fun onDrawOver(canvas: Canvas, childView: View, state: RecyclerView.State, parent: RecyclerView)
    fun getItemOffsets(outRect: Rect, parent: RecyclerView)
}
