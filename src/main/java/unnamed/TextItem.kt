/*
 * Builds a list item that is a single ConfigurableTextView showing the data text. createViewHolder
 * only creates and sizes the view, and onBindViewHolder applies text size, color, padding,
 * gravity, background and text appearance on each bind.
 */
package unnamed

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.tencent.android.support.view.R
import com.tencent.wework.common.views.ConfigurableTextView

open class TextItem(
    text: CharSequence,
    private val textSizeSp: Int = 16,
    @ColorInt private val textColor: Int = AppContext.getColor(R.color.day_night_color_4),
    private val height: Int = AppContext.getDimensionPixelSize(R.dimen.common_item_view_height),
    private val leftPadding: Int = AppContext.getDimensionPixelSize(R.dimen.common_item_view_text_margin_left),
    private val topPadding: Int = 0,
    private val rightPadding: Int = AppContext.getDimensionPixelSize(R.dimen.common_item_view_text_margin_left),
    private val bottomPadding: Int = 0,
    private val gravity: Int = Gravity.CENTER_VERTICAL or Gravity.LEFT,
    private val textStyle: Int = 0,
    @ColorInt private val bgColor: Int = AppContext.getColor(R.color.day_night_color_72)
) : DataItemBase<CharSequence>(text) {

    private var configListener: ((ConfigurableTextView)->Unit)? = null

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val textView = ConfigurableTextView(parent.context).apply {
            // The width always fills the parent; the height defaults to the common item height
            // dimension.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this@TextItem.height)
        }
        return ItemViewHolder(textView)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder) {
        (viewHolder.itemView as ConfigurableTextView).apply {
            text = data
            // The size is in scaled pixels, for example 16 sp by default.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
            setTextColor(textColor)
            setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            gravity = this@TextItem.gravity
            // A bgColor of 0 keeps the view's current background; the default is a theme color.
            if (bgColor != 0) {
                setBackgroundColor(bgColor)
            }
            // This is applied after size and color, so a non-zero textStyle can override them with
            // its own attributes.
            if (textStyle != 0) {
                // setTextAppearance(int) arrived in API 23, so older versions need the overload
                // that takes a context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setTextAppearance(textStyle)
                } else {
                    setTextAppearance(context, textStyle)
                }
            }
            configListener?.invoke(this)
        }
    }

}
