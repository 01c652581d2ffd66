/*
 * Provides a TextItem preset for smaller hint text: 13 sp text by default, its own theme color, 8
 * dp top and bottom padding, wrap-content height and no background. It can also add a divider
 * below the item. It can cap how many lines are shown.
 */
package unnamed

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.tencent.android.support.view.R

open class TipsItem(
    tips: CharSequence,
    textSizeSp: Int = defaultTextSize,
    @ColorInt textColor: Int = defaultTextColor,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = defaultLeftPadding,
    topPadding: Int = AppContext.dp2px(8F),
    rightPadding: Int = defaultLeftPadding,
    bottomPadding: Int = AppContext.dp2px(8F),
    gravity: Int = Gravity.CENTER_VERTICAL or Gravity.LEFT,
    textStyle: Int = 0,
    @ColorInt bgColor: Int = 0,
    private val flagDrawMaxLines: Int = 0,
    @ColorInt dividerColor: Int = 0
) : TextItem(
    tips,
    textSizeSp,
    textColor,
    height,
    leftPadding,
    topPadding,
    rightPadding,
    bottomPadding,
    gravity, textStyle, bgColor
) {

    init {
        // 0: no divider under the tips
        if (dividerColor != 0) {
            setDividers(DividerDecoration(dividerColor = dividerColor))
        }
    }

    /**
     * flagDrawMaxLines above 0 caps the tips at that many lines, ending in an ellipsis.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder) {
        super.onBindViewHolder(viewHolder)
        (viewHolder.itemView as TextView).apply {
            // Both branches set maxLines and ellipsize, so a reused view keeps no limit from an
            // earlier bind; for example, flagDrawMaxLines 2 shows two lines and then an ellipsis.
            if (flagDrawMaxLines > 0) {
                maxLines = flagDrawMaxLines
                ellipsize = TextUtils.TruncateAt.END
            } else {
                maxLines = Int.MAX_VALUE
                ellipsize = null
            }
        }
    }

    companion object {
        /**
         * The same left-margin dimension is the default for both the left and the right padding.
         */
        private val defaultLeftPadding = AppContext.getDimensionPixelSize(R.dimen.common_item_view_text_margin_left)
        private val defaultTextColor = AppContext.getColor(R.color.day_night_color_28)
        /**
         * The default text size, in sp.
         */
        private var defaultTextSize : Int = 13
    }

}
