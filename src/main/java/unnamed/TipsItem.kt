package unnamed

import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.tencent.android.support.view.R

/**
 * A TextItem with 13sp text, a tips colour, 8dp top and bottom padding, wrap-content height and no
 * background (0).
 */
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
    @ColorInt bgColor: Int = 0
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

    /**
     * These defaults are resolved once, when the companion object initialises, not per item.
     */
    companion object {
        private val defaultLeftPadding = AppContext.res2Px(R.dimen.common_item_view_text_margin_left)
        private val defaultTextColor = AppContext.getColor(R.color.day_night_color_28)
        private var defaultTextSize : Int = 13
    }

}
