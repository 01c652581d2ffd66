/*
 * Draws a band beside each child of a RecyclerView that uses a LinearLayoutManager, at the child's
 * start or end along the scroll axis. getItemOffsets reserves dividerSize pixels there. onDrawOver
 * picks the vertical or horizontal drawer. That drawer first fills the whole band with a
 * background color, then paints the divider inset by startMargin and endMargin, from the drawable
 * or in dividerColor. When no background color is given, it is taken once from the first drawn
 * child and kept. The factory functions build common presets, including transparent spacers.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.android.support.ui_foundation.R
import com.tencent.wework.common.list.decoration.DecorationPos

open class DividerDecoration(
    private val dividerColor: Int = AppContext.getColor(R.color.day_night_color_6),
    private val divider: Drawable? = null,
    private var backgroundColor: Int? = null,
    private val dividerSize: Int = AppContext.getDimensionPixelSize(R.dimen.list_divider_height),
    private val startMargin: Int = 0,
    private val endMargin: Int = 0,
    private val position: DecorationPos = DecorationPos.END,
) : ItemDecorationDelegate {
    /**
     * One paint serves both fills; its color is set right before each drawRect.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Copy of the last offsets handed to RecyclerView, refreshed on each getItemOffsets call.
     */
    open val outRect = Rect()

    override fun getItemOffsets(outRect: Rect, parent: RecyclerView) {
        // Any other layout manager gets no offset, and outRect and this.outRect stay unchanged.
        val orientation = (parent.layoutManager as? LinearLayoutManager)?.orientation ?: return
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists reserve room above (START) or below (END) the child; any other
            // position leaves outRect as passed, but it is still copied.
            when (position) {
                DecorationPos.START -> outRect.set(0, dividerSize, 0, 0)
                DecorationPos.END -> outRect.set(0, 0, 0, dividerSize)
                else -> Unit
            }
        } else {
            when (position) {
                DecorationPos.START -> outRect.set(dividerSize, 0, 0, 0)
                DecorationPos.END -> outRect.set(0, 0, dividerSize, 0)
                else -> Unit
            }
        }
        this.outRect.set(outRect)
    }

    override fun onDrawOver(
        canvas: Canvas,
        childView: View,
        state: RecyclerView.State,
        parent: RecyclerView
    ) {
        // Without a LinearLayoutManager nothing is drawn, matching getItemOffsets.
        val orientation = (parent.layoutManager as? LinearLayoutManager)?.orientation ?: return
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, childView, parent, state)
        } else {
            drawHorizontal(canvas, childView, parent, state)
        }
    }

    protected fun drawVertical(
        canvas: Canvas,
        childView: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = childView.layoutParams as RecyclerView.LayoutParams
        // The background spans the child's full width; only the divider is inset by the margins.
        val left = childView.left
        val right = childView.right
        val decorationLeft = childView.left + startMargin
        val decorationRight = childView.right - endMargin
        var top = 0
        var bottom = 0
        // Example for START: child top 100, topMargin 8 and dividerSize 2 give a band from 90 to
        // 92; for END, bottom 200 and bottomMargin 0 give 200 to 202. Any other position keeps top
        // and bottom at 0, a band of zero height.
        when (position) {
            DecorationPos.START -> {
                bottom = childView.top - layoutParams.topMargin
                top = bottom - dividerSize
            }
            DecorationPos.END -> {
                top = childView.bottom + layoutParams.bottomMargin
                bottom = top + dividerSize
            }
        }
        // Resolved once: after this the field stays non-null, so the first drawn child's color is
        // used for every later child.
        backgroundColor = backgroundColor ?: getViewBackgroundColor(childView)
        // Color.TRANSPARENT is 0, so a child with no resolvable color, and spacers built with the
        // default backgroundColor, skip the fill.
        if (backgroundColor == null || backgroundColor != Color.TRANSPARENT) {
            paint.color = backgroundColor ?: Color.TRANSPARENT
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }

        // A given drawable wins; dividerColor is used only when divider is null, because run
        // returns a non-null Unit otherwise.
        divider?.run {
            setBounds(decorationLeft, top, decorationRight, bottom)
            draw(canvas)
        } ?: run {
            paint.color = dividerColor
            canvas.drawRect(decorationLeft.toFloat(), top.toFloat(), decorationRight.toFloat(), bottom.toFloat(), paint)
        }
    }

    private fun drawHorizontal(
        canvas: Canvas,
        childView: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Mirror of drawVertical along the x axis: startMargin insets the divider's top and
        // endMargin its bottom.
        val layoutParams = childView.layoutParams as RecyclerView.LayoutParams
        val top = childView.top
        val bottom = childView.bottom
        val decorationTop = childView.top + startMargin
        val decorationBottom = childView.bottom - endMargin
        var left = 0
        var right = 0
        // Example for END: child right 300, rightMargin 4 and dividerSize 2 give a band from 304
        // to 306.
        when (position) {
            DecorationPos.START -> {
                right = childView.left - layoutParams.leftMargin
                left = right - dividerSize
            }
            DecorationPos.END -> {
                left = childView.right + layoutParams.rightMargin
                right = left + dividerSize
            }
        }
        backgroundColor = backgroundColor ?: getViewBackgroundColor(childView)
        if (backgroundColor == null || backgroundColor != Color.TRANSPARENT) {
            paint.color = backgroundColor ?: Color.TRANSPARENT
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }

        divider?.run {
            setBounds(left, decorationTop, right, decorationBottom)
            draw(canvas)
        } ?: run {
            paint.color = dividerColor
            canvas.drawRect(left.toFloat(), decorationTop.toFloat(), right.toFloat(), decorationBottom.toFloat(), paint)
        }
    }

    companion object FACTORY {
        /**
         * Insets the divider by startMargin at its start and by endMargin at its end.
         */
        fun createWithMargins(startMargin: Int, endMargin: Int, dividerColor: Int): DividerDecoration {
            return DividerDecoration(dividerColor = dividerColor, startMargin = startMargin, endMargin = endMargin)
        }

        /**
         * A divider indented by startMargin at its start only.
         */
        fun createDivider(startMargin: Int, dividerColor: Int): DividerDecoration {
            return DividerDecoration(dividerColor = dividerColor, startMargin = startMargin)
        }

        /**
         * A divider indented by margin at both ends.
         */
        fun createIndentedDivider(margin: Int, dividerColor: Int): DividerDecoration {
            return DividerDecoration(dividerColor = dividerColor, startMargin = margin, endMargin = margin)
        }

        /**
         * Spacer before each child: the divider is transparent, so with the default transparent
         * background only a gap of dividerSize shows.
         */
        fun createStart(dividerSize: Int = AppContext.dip2px(10f), backgroundColor: Int = Color.TRANSPARENT): DividerDecoration {
            return DividerDecoration(dividerColor = Color.TRANSPARENT, dividerSize = dividerSize, backgroundColor = backgroundColor, position = DecorationPos.START)
        }

        /**
         * The same spacer, placed after each child.
         */
        fun createEnd(dividerSize: Int = AppContext.dip2px(10f), backgroundColor: Int = Color.TRANSPARENT): DividerDecoration {
            return DividerDecoration(dividerColor = Color.TRANSPARENT, dividerSize = dividerSize, backgroundColor = backgroundColor, position = DecorationPos.END)
        }
    }

    /**
     * Returns 0, the value of Color.TRANSPARENT, when the view has no background or its color
     * cannot be resolved.
     */
    protected fun getViewBackgroundColor(view: View): Int {
        return view.background?.let { resolveDrawableColor(it) } ?: 0
    }

    // Resolves a solid color from common drawable types, 0 when none can be found
    private fun resolveDrawableColor(drawable: Drawable): Int = when (drawable) {
        is ColorDrawable -> drawable.color
        is GradientDrawable -> {
            // GradientDrawable.getColor needs API 24, and older versions give 0; otherwise the
            // default color of the returned state list is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                drawable.color?.defaultColor ?: 0
            } else {
                0
            }
        }
        is LayerDrawable -> {
            // a layer without an id first, else the layer with id 0
            (drawable.findDrawableByLayerId(View.NO_ID)
                ?: drawable.findDrawableByLayerId(0))?.let { resolveDrawableColor(it) } ?: 0
        }
        is StateListDrawable -> {
            // State lookups on StateListDrawable need API 29; the drawable for the empty state set
            // is resolved recursively, so nested drawable types also work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val index = drawable.findStateDrawableIndex(intArrayOf())
                drawable.getStateDrawable(index)?.let { resolveDrawableColor(it) } ?: 0
            } else {
                0
            }
        }
        else -> 0
    }
}
