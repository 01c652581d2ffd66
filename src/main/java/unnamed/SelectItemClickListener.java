/*
 * Removes a tapped item from the selection list, and first tells the select listener, which sees
 * the item while it is still in the list.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;

public class SelectItemClickListener implements ContactSelectAdapter2.ItemClickListener {

    final CommonMultiContactSelectHListView listView;

    public SelectItemClickListener(CommonMultiContactSelectHListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(int position, View itemView) {
        // -1 means the holder has no adapter position, so the click is dropped before the list is
        // indexed.
        if (position < 0) {
            return;
        }
        ContactItem removeItem = (ContactItem) CommonMultiContactSelectHListView.getDataList(this.listView).get(position);
        if (CommonMultiContactSelectHListView.getSelectListener(this.listView) != null) {
            CommonMultiContactSelectHListView.getSelectListener(this.listView).onItemRemoved(removeItem);
        }
        this.listView.removeItem(removeItem);
    }
}
