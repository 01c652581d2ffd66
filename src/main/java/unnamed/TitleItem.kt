/*
 * createViewHolder builds a vertical column holding a 48dp photo view and a bold 17sp text view,
 * each marked with a string tag. onBindViewHolder finds the two again by those tags and fills them
 * from data, so the tags used in both methods must stay the same.
 */
package unnamed

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.common.views.PhotoImageView
import com.zwfw.YueZhengYi.R

/**
 * The head of a window's cell list: the avatar (hidden when the url is empty) above a bold title.
 */
open class TitleItem(data: TitleItemData) : DataItemBase<TitleItemData>(data) {

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val padding = AppContext.dp2px(24F)
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 24dp on the top and sides, but only 8dp at the bottom.
            setPadding(padding, padding, padding, AppContext.dp2px(8F))
        }
        val avatarSize = AppContext.dp2px(48F)
        root.addView(PhotoImageView(parent.context).apply {
            tag = "avatar"
        }, LinearLayout.LayoutParams(avatarSize, avatarSize).apply {
            bottomMargin = AppContext.dp2px(12F)
        })
        root.addView(TextView(parent.context).apply {
            tag = "title"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
            setTextColor(AppContext.getColor(com.tencent.R.color.day_night_color_4))
            typeface = Typeface.DEFAULT_BOLD
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ItemViewHolder(root)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder) {
        // A null data counts as an empty url. Visibility is set in both branches, so a reused view
        // never keeps the avatar state of the row it showed before.
        val avatarUrl = data?.avatarUrl ?: ""
        viewHolder.itemView.findViewWithTag<PhotoImageView>("avatar")?.apply {
            if (avatarUrl.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setContact(avatarUrl, R.drawable.contact_avatar_default)
            }
        }
        // The safe call skips a view the lookup does not find, and a null data leaves the title
        // empty.
        viewHolder.itemView.findViewWithTag<TextView>("title")?.text = data?.title
    }
}
