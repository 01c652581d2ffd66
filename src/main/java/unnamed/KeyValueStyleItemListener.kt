/*
 * Turns a selection in the key-value item into a call on the view's button click listener, passing
 * the key along with a link taken from the custom style entry at the same index.
 */
package unnamed

import com.tencent.wework.common.views.EnterpriseAppFeatureKeyValueBaseItemView
import com.tencent.wework.common.views.EnterpriseAppFeatureKeyValueItem

class KeyValueStyleItemListener(keyValueItemView: EnterpriseAppFeatureKeyValueBaseItemView): EnterpriseAppFeatureKeyValueItem.ItemListener {
    private val mKeyValueItemView: EnterpriseAppFeatureKeyValueBaseItemView = keyValueItemView

    override fun onItemSelected(key: String?, value: String?, index: Int) {
        val customStyle = EnterpriseAppFeatureKeyValueBaseItemView.getCustomStyle(mKeyValueItemView)
        // styleItem is null when there is no custom style or it has no items; otherwise index 2,
        // for example, reads items[2].
        val styleItem = if (customStyle == null || customStyle.items == null)
            null
        else
            customStyle.items[index]

        // mIsWeixinApp picks path, otherwise jumpUrl; with a null styleItem, bytesToString
        // receives null.
        EnterpriseAppFeatureKeyValueBaseItemView.getButtonClickListener(mKeyValueItemView)?.onKeyValueSelected(
            key,
            ByteStringUtils.bytesToString(
                if (mKeyValueItemView.mIsWeixinApp)
                    styleItem?.path
                else
                    styleItem?.jumpUrl
            )
        )
    }
}
