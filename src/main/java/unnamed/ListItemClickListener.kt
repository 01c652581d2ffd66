/*
 * Forwards a click to onButtonClick of the list view's button click listener; nothing happens when
 * getButtonClickListener returns null.
 */
package unnamed

import android.view.View

import com.tencent.wework.common.views.EnterpriseAppFeatureListBaseItemView

class ListItemClickListener(listItemView: EnterpriseAppFeatureListBaseItemView): View.OnClickListener {
    private val mListItemView: EnterpriseAppFeatureListBaseItemView = listItemView

    override fun onClick(p0: View?) {
        EnterpriseAppFeatureListBaseItemView.getButtonClickListener(mListItemView)?.onButtonClick()
    }
}
