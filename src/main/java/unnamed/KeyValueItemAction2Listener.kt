/*
 * On click, selects entry 2 of the key-value item through the static selectItem; the sibling
 * listeners differ only in this fixed index.
 */
package unnamed

import android.view.View

import com.tencent.wework.common.views.EnterpriseAppFeatureKeyValueItem

class KeyValueItemAction2Listener(keyValueItem: EnterpriseAppFeatureKeyValueItem): View.OnClickListener {
    private val mKeyValueItem: EnterpriseAppFeatureKeyValueItem = keyValueItem

    override fun onClick(p0: View?) {
        EnterpriseAppFeatureKeyValueItem.selectItem(mKeyValueItem, 2)
    }
}
