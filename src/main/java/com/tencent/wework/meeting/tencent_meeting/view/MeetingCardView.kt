/*
 * Builds a clickable card container that inflates its own layout into itself, then applies equal
 * padding and a background when constructed.
 */
package com.tencent.wework.meeting.tencent_meeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wework.common.utils.WwUtil
import unnamed.DrawableRes
import unnamed.LayoutRes

public class MeetingCardView @JvmOverloads constructor(context: Context,
            attrs: AttributeSet? = null,
	    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    @JvmField
    var views: MutableMap<Int, View> = LinkedHashMap()

    init {
	    // attachToRoot true adds the inflated children directly to this ConstraintLayout.
	    LayoutInflater.from(context).inflate(LayoutRes.meetingCard, this, true)
        // 16 dp is converted to pixels for the screen density and used on all four sides.
        val pendingPadding = WwUtil.dipToPx(16.0f)
        setPadding(pendingPadding, pendingPadding, pendingPadding, pendingPadding)
        setBackgroundResource(DrawableRes.meetingCardBackground)
        setClickable(true)
    }
}
