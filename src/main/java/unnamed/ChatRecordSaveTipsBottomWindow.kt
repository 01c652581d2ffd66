/*
 * Builds a bottom pop-up card with a title, a description and three stacked buttons. Its five
 * texts default to app strings and can be replaced through configure. createContentView builds the
 * layout through initContentView, reading whatever texts are held at that moment. Each button's
 * click goes to a handler object made from this window, and those handlers can reach the listener
 * set by setItemSelectListener through selectListenerOf. configure and setItemSelectListener both
 * return the window, so calls can be chained.
 */
package unnamed

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wework.common.views.ChatRecordSaveTipsBottomWindowInitContentViewLambda1
import com.tencent.wework.common.views.ChatRecordSaveTipsBottomWindowInitContentViewLambda2
import com.tencent.wework.common.views.ChatRecordSaveTipsBottomWindowInitContentViewLambda3
import com.tencent.wework.common.views.ChatRecordSaveTipsBottomWindowTextStyle
import com.tencent.wework.common.views.ConfigurableTextView
import com.zwfw.YueZhengYi.R

/**
 * 底部弹出的聊天记录存档提示：标题、说明和三个按钮。按钮依次把 1、2、3 连同本窗口交给选择监听，
 * 第一个按钮另外关闭窗口。
 */
class ChatRecordSaveTipsBottomWindow(activity: Activity) : CommonBottomPopupWindow(activity) {
    /** Receives 1, 2 or 3 for the button tapped, along with this window. */
    private var onItemSelectListener: ((Int, ChatRecordSaveTipsBottomWindow) -> Unit)? = null
    /**
     * These defaults come from the app's strings when the window is constructed and are kept
     * unless configure replaces them.
     */
    private var title = AppContext.getString(R.string.chat_record_save_tips_title)
    private var desc = AppContext.getString(R.string.chat_record_save_tips_desc)
    private var firstText = AppContext.getString(R.string.chat_record_save_tips_know)
    private var secondText = AppContext.getString(R.string.chat_record_save_know_privacy)
    private var thirdText = AppContext.getString(R.string.chat_record_save_tips_no_more)

    /**
     * Nothing is left to do here, because all the set-up happens while the content view is built.
     */
    override fun onViewReady(contentView: View) {
    }

    /**
     * Reads the configured texts once, when popupWindow is first built: configure() must run
     * before the first show().
     */
    override fun createContentView(): View {
        return initContentView()
    }

    private fun initContentView(): View {
        // One 24 dp padding, converted to pixels, is used on all four sides of the card.
        val padding = DensityUtil.dp(24)
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.white_card)
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = title
                setTextColor(0xFF222222.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            })
            addView(TextView(context).apply {
                text = desc
                setTextColor(0xFF555555.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding(0, DensityUtil.dp(12), 0, DensityUtil.dp(10))
            })
            // button adds each button to this layout itself, so the buttons stack below the
            // description in the order they are made.
            val first = button(this, firstText)
            first.setBackgroundColor(0xFF3D7BE8.toInt())
            first.setTextColor(0xFFFFFFFF.toInt())
            // The handler is invoked with the tapped view before hide, so the listener runs while
            // the window is still shown.
            val selectFirst = ChatRecordSaveTipsBottomWindowInitContentViewLambda1(this@ChatRecordSaveTipsBottomWindow)
            first.setOnClickListener {
                selectFirst(it)
                hide()
            }
            val second = button(this, secondText)
            // The second and third buttons get no blue fill; instead each is handed to
            // ChatRecordSaveTipsBottomWindowTextStyle.
            ChatRecordSaveTipsBottomWindowTextStyle(second)
            val selectSecond = ChatRecordSaveTipsBottomWindowInitContentViewLambda2(this@ChatRecordSaveTipsBottomWindow)
            // Unlike the first button, this one does not call hide, so the window stays open
            // unless the listener closes it.
            second.setOnClickListener { selectSecond(it) }
            val third = button(this, thirdText)
            ChatRecordSaveTipsBottomWindowTextStyle(third)
            val selectThird = ChatRecordSaveTipsBottomWindowInitContentViewLambda3(this@ChatRecordSaveTipsBottomWindow)
            third.setOnClickListener { selectThird(it) }
        }
    }

    private fun button(parent: LinearLayout, label: String): ConfigurableTextView {
        val button = ConfigurableTextView(parent.context).apply {
            text = label
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
        // Each button fills the card's width, is 48 dp tall and has an 8 dp gap above it.
        parent.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp(48)).apply {
            topMargin = DensityUtil.dp(8)
        })
        return button
    }

    /**
     * All five texts are replaced together, and the window is returned for chaining.
     */
    fun configure(title: String, desc: String, firstBtnStr: String, secondBtnStr: String,
                  thirdBtnStr: String): ChatRecordSaveTipsBottomWindow {
        this.title = title
        this.desc = desc
        this.firstText = firstBtnStr
        this.secondText = secondBtnStr
        this.thirdText = thirdBtnStr
        return this
    }

    /**
     * A later call replaces the earlier listener, because only one is held.
     */
    fun setItemSelectListener(onSelectListener: (index: Int, w: ChatRecordSaveTipsBottomWindow) -> Unit): ChatRecordSaveTipsBottomWindow {
        this.onItemSelectListener = onSelectListener
        return this
    }

    companion object {
        /** The window's select listener (its buttons' lambdas read it); null when none is set. */
        @JvmStatic
        fun selectListenerOf(window: ChatRecordSaveTipsBottomWindow): ((Int, ChatRecordSaveTipsBottomWindow) -> Unit)? {
            // The listener field is private, so this accessor is how code outside the class reads
            // it.
            return window.onItemSelectListener
        }
    }
}
