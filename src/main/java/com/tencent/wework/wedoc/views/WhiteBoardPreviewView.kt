/*
 * Frame layout for a whiteboard preview that registers as a top bar button listener; @JvmOverloads
 * gives Java callers one constructor for each trailing default argument.
 */
package com.tencent.wework.wedoc.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.wework.common.views.TopBarView

class WhiteBoardPreviewView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TopBarView.OnButtonClickedListener {

    companion object {}

    override fun onTopBarViewButtonClicked(view: View?, buttonID: Int) {
        TODO("Not yet implemented")
    }
}
