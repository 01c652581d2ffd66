/*
 * Footer loading view that inflates its loading layout into itself from every constructor. Callers
 * can then toggle a thick bottom divider and set or hide the loading text.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.tencent.qmui.R

/**
 * 通用底部加载界面
 */
class CommonListLoadingView : FrameLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Attaches the layout to this view, so the ids looked up below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.item_view_common_loading, this, true)
    }

    /**
     * 设置底部加粗分割线是否可见
     */
    fun setThickDivVisible(show: Boolean) {
        if (show) {
            // Hiding uses GONE, so the divider takes no space; the !! throws if the layout lacks
            // this id.
            findViewById<View>(com.zwfw.YueZhengYi.R.id.bottom_thick_div)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(com.zwfw.YueZhengYi.R.id.bottom_thick_div)!!.visibility = View.GONE
        }
    }

    /**
     * 设置加载文案
     */
    fun setLoadingTips(tips: String?) {
        // A null tips value clears the text; the !! throws if the layout lacks the tips view.
        findViewById<ConfigurableTextView>(com.zwfw.YueZhengYi.R.id.loading_tips)!!.text = tips
    }

    fun setLoadingTipsVisible(show: Boolean) {
        findViewById<ConfigurableTextView>(com.zwfw.YueZhengYi.R.id.loading_tips)!!.visibility = if (show) View.VISIBLE else View.GONE
    }
}
