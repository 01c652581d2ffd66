/*
 * Forwards a click to onButtonClick of the key-value view's button click listener; nothing happens
 * when getButtonClickListener returns null.
 */
package unnamed

import android.view.View

import com.tencent.wework.common.views.EnterpriseAppFeatureKeyValueBaseItemView

class KeyValueItemClickListener(keyValueItemView: EnterpriseAppFeatureKeyValueBaseItemView): View.OnClickListener {
    private val mKeyValueItemView: EnterpriseAppFeatureKeyValueBaseItemView = keyValueItemView

    override fun onClick(p0: View?) {
        EnterpriseAppFeatureKeyValueBaseItemView.getButtonClickListener(mKeyValueItemView)?.onButtonClick()
    }
}
