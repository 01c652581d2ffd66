/*
 * On click, reports the first entry of the item's URL list with index 0 to the item's listener;
 * when getUrlList returns null, null is passed as the URL.
 */
package unnamed

import android.view.View

import com.tencent.wework.common.views.EnterpriseAppFeatureListItem

class ListItemFirstClickListener(listItem: EnterpriseAppFeatureListItem): View.OnClickListener {
    private val mListItem: EnterpriseAppFeatureListItem = listItem

    override fun onClick(p0: View?) {
        EnterpriseAppFeatureListItem.getItemListener(mListItem)?.onItemSelected(
            EnterpriseAppFeatureListItem.getUrlList(mListItem)?.get(0),
            0
        )
    }
}
