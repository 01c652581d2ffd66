/*
 * A horizontal, vertically centred item row whose title comes from a layout attribute and whose
 * content text is set in code. The constructor reads the CommonItemView styled attributes and
 * fills the title view from them. initLayout inflates the row layout into this view, and initView
 * applies orientation, gravity and background.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.zwfw.YueZhengYi.R

import unnamed.ErrorLogger

class CalendarDisplayItewView : BaseLinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Only attribute index 11 is handled and all other indices are ignored; a missing or blank
        // string becomes an empty title.
        context?.obtainStyledAttributes(attrs, R.styleable.CommonItemView)?.let { typedArray ->
            (0 until typedArray.indexCount).mapNotNull {
                typedArray.getIndex(it)
            }.forEach {
                when (it) {
                    // 左侧标题属性
                    11 -> {
                        findViewById<ConfigurableTextView>(R.id.calendar_diaplay_title_view)?.apply {
                            val title = typedArray.getString(it)?.takeIf { it.isNotBlank() } ?: ""
                            text = title
                        }
                        ErrorLogger.d("CalendarDisplayItewView", "CalendarDisplayItewView leftTitle", findViewById<ConfigurableTextView>(R.id.calendar_diaplay_title_view)?.text)
                    }
                }
            }

            // Recycled once the loop has read every index it needs.
            typedArray.recycle()
        }
    }

    /**
     * 设置内容
     */
    fun setContent(text: CharSequence?) {
        // Does nothing if the content view is not in the inflated layout.
        findViewById<ConfigurableTextView>(R.id.calendar_diaplay_content_view)?.apply {
            this.text = text
        }

    }

    override fun initLayout(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.calendar_display_item_layout, this)
    }

    override fun initView() {
        super.initView()
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(com.tencent.R.drawable.common_item_background_color)
    }


    companion object;
}
