/*
 * Maps a list selection to the view's button click listener: the custom style entry at the same
 * index supplies its path when mIsWeixinApp is true, or its jumpUrl otherwise, converted from
 * bytes to a String and sent along with the index.
 */
package unnamed

import com.tencent.wework.common.views.EnterpriseAppFeatureListBaseItemView
import com.tencent.wework.common.views.EnterpriseAppFeatureListItem

class ListStyleItemListener(listItemView: EnterpriseAppFeatureListBaseItemView): EnterpriseAppFeatureListItem.ItemListener {
    private val mListItemView: EnterpriseAppFeatureListBaseItemView = listItemView

    override fun onItemSelected(title: String?, index: Int) {
        val customStyle = EnterpriseAppFeatureListBaseItemView.getCustomStyle(mListItemView)
        // No custom style or no items leaves styleItem null, and null then goes to bytesToString.
        val styleItem = if (customStyle == null || customStyle.items == null)
            null
        else
            customStyle.items[index]

        EnterpriseAppFeatureListBaseItemView.getButtonClickListener(mListItemView)?.onItemSelected(
            ByteStringUtils.bytesToString(
                if (mListItemView.mIsWeixinApp)
                    styleItem?.path
                else
                    styleItem?.jumpUrl
            ),
            index
        )
    }
}
