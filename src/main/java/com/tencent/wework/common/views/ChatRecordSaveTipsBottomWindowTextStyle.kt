/*
 * Styles a text view as a button with blue state-colored text on a gray background and a 14 dp top
 * margin.
 */
package com.tencent.wework.common.views

import android.view.ViewGroup

import com.zwfw.YueZhengYi.R

import unnamed.AppContext
import unnamed.DensityUtil

object ChatRecordSaveTipsBottomWindowTextStyle : (ConfigurableTextView) -> Unit {

    override fun invoke(textView: ConfigurableTextView) {
        textView.setTextColor(AppContext.getColor(R.color.button_blue_text_state_color))
        // The view's layout params must be MarginLayoutParams for the margin step that follows.
        textView.background = AppContext.getDrawable(R.drawable.button_gray_background)
        (textView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.dp(14)
    }
}
