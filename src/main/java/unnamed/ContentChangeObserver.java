/*
 * Reports every adapter data change to the owning list view through onDataChanged, after the base
 * class runs. Changed, inserted, removed and whole-set notifications are forwarded.
 * onItemRangeMoved is left to the base class, so moves are not reported.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;

public class ContentChangeObserver extends RecyclerView.AdapterDataObserver {

    final CommonMultiContactSelectHListView listView;

    public ContentChangeObserver(CommonMultiContactSelectHListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        CommonMultiContactSelectHListView.onDataChanged(this.listView);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        CommonMultiContactSelectHListView.onDataChanged(this.listView);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        CommonMultiContactSelectHListView.onDataChanged(this.listView);
    }

    @Override
    public void onChanged() {
        super.onChanged();
        CommonMultiContactSelectHListView.onDataChanged(this.listView);
    }
}
