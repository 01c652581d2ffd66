/*
 * Top bar for doc screens that inflates its own layout and shows or hides a count badge on the
 * first right button.
 */
package com.tencent.wework.wedoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.zwfw.YueZhengYi.R

class DocTopbarView(context: Context, attr: AttributeSet) : TopBarView(context, attr) {

    /**
     * Inflates doc_top_bar_view straight into this view and returns null instead of a child view.
     */
    override fun initLayout(inflater: LayoutInflater?): View? {
        LayoutInflater.from(context).inflate(R.layout.doc_top_bar_view, this)
        return null
    }

    fun setTopbarRightBtn4RightTopText(num: String) {
        findViewById<ConfigurableTextView>(R.id.top_bar_right_button1_text).let { tv ->
            tv.visibility = View.VISIBLE
            // num must parse as an Int, or toInt throws NumberFormatException; values above 99
            // show as 99, so "150" shows 99 while "42" shows as given.
            val value = num.toInt()
            tv.text = if (value > 99) 99.toString() else num
        }
    }

    fun setTopbarRightBtn4RightTopTextGone() {
        findViewById<ConfigurableTextView>(R.id.top_bar_right_button1_text).let { tv ->
            tv.visibility = View.GONE
        }
    }
}
