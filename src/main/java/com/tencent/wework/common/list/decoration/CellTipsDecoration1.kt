/*
 * Builds a styled TextView for a RecyclerView from fixed settings. It is a function object, so
 * each call makes a new view with the RecyclerView's context.
 */
package com.tencent.wework.common.list.decoration

import android.os.Build
import android.util.TypedValue
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

internal class CellTipsDecoration1(
    private val tips: CharSequence?,
    private val textSizeSp: Int,
    private val textColor: Int,
    private val leftPadding: Int,
    private val topPadding: Int,
    private val rightPadding: Int,
    private val bottomPadding: Int,
    private val gravity: Int,
    private val bgColor: Int,
    private val textStyle: Int,
) : Function1<RecyclerView, TextView> {

    override fun invoke(p1: RecyclerView): TextView {
        return TextView(p1.context).apply {
            text = tips
            // The size is read in scaled pixels, so it follows the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
            setTextColor(textColor)
            setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            // The qualified this is needed because the bare name would refer to the TextView's own
            // gravity and assign it to itself.
            this.gravity = this@CellTipsDecoration1.gravity
            setBackgroundColor(bgColor)
            // Zero means no style. A style is applied after the size and colour, so any size or
            // colour it defines replaces the values set above.
            if (textStyle != 0) {
                // API 23 added the overload without a context; older releases need the context
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setTextAppearance(textStyle)
                } else {
                    setTextAppearance(p1.context, textStyle)
                }
            }
        }
    }
}
