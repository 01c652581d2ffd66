/*
 * Builds a list item that shows one themed button centered in a full-width frame, with the item
 * data as its text. createViewHolder builds the button from the style resource through a
 * ContextThemeWrapper and tags it "text". onBindViewHolder finds the button by that tag, sets the
 * text and then runs any callback given to setConfig.
 */
package unnamed

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.android.support.view.R
import com.tencent.wework.common.views.ConfigurableTextView

open class ButtonItem(
    text: CharSequence,
    private val buttonStyle: Int = R.style.common_blue_button_style,
    private val lrMargin: Int = AppContext.dp2px(30F),
    private val topMargin: Int = 0,
    private val bottomMargin: Int = 0,
    private val bgColor: Int = 0,
    private val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    dividerColor: Int = 0
) : DataItemBase<CharSequence>(text) {

    init {
        // 0: no divider under the button
        if (dividerColor != 0) {
            setDividers(DividerDecoration(dividerColor = dividerColor))
        }
    }

    private var configListener: ((ConfigurableTextView)->Unit)? = null

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val root = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            foregroundGravity = Gravity.CENTER
        }
        val button = ConfigurableTextView(ContextThemeWrapper(root.context, buttonStyle)).apply {
            gravity = Gravity.CENTER
            tag = "text"
        }
        // width and height default to MATCH_PARENT and WRAP_CONTENT; lrMargin goes on both sides
        // and defaults to 30 dp.
        val lp = ViewGroup.MarginLayoutParams(width, height)
        lp.rightMargin = lrMargin
        lp.leftMargin = lrMargin
        lp.topMargin = topMargin
        lp.bottomMargin = bottomMargin
        root.addView(button, lp)
        return ItemViewHolder(root)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder) {
        // A bgColor of 0 keeps the frame's default background.
        if (this.bgColor != 0) {
            viewHolder.itemView.setBackgroundColor(this.bgColor)
        }
        val textView = getTextView()
        if (textView != null) {
            textView.text = data
            configListener?.invoke(textView)
        }
        // Marking the holder non-recyclable keeps RecyclerView from reusing this button view for
        // another item.
        viewHolder.setIsRecyclable(false)
    }

    fun setConfig(config: (ConfigurableTextView)->Unit) : ButtonItem {
        this.configListener = config
        return this
    }


    /**
     * Returns null while there is no view holder or item view to search.
     */
    fun getTextView() : ConfigurableTextView? {
        return viewHolder?.itemView?.findViewWithTag<ConfigurableTextView>("text")
    }
}
