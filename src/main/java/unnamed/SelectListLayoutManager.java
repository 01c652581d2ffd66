/*
 * Sizes the selection list's items as avatar cells. Default params are square with a right gap.
 * Params tagged with the Department item type get wrap-content width at avatar height. A layout
 * pass that throws IndexOutOfBoundsException is logged instead of crashing.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qmui.R;
import com.tencent.wework.contact.views.CommonMultiContactSelectHListView;

public class SelectListLayoutManager extends LinearLayoutManager {

    final CommonMultiContactSelectHListView listView;

    public SelectListLayoutManager(CommonMultiContactSelectHListView listView, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.listView = listView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams layoutParams = super.generateDefaultLayoutParams();
        // Width and height both use the avatar size dimension, and the right margin spaces
        // neighbouring items.
        layoutParams.height = AppContext.getDimensionPixelSize(R.dimen.common_multi_select_item_avata_size);
        layoutParams.width = AppContext.getDimensionPixelSize(R.dimen.common_multi_select_item_avata_size);
        layoutParams.rightMargin = AppContext.getDimensionPixelSize(R.dimen.common_multi_select_item_padding);
        return layoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Null input gets the default square params. Other params are copied by the base class and
        // keep their own sizes unless they are Department params.
        RecyclerView.LayoutParams lp = layoutParams == null ? generateDefaultLayoutParams() : super.generateLayoutParams(layoutParams);
        if (layoutParams != null && layoutParams instanceof SelectItemLayoutParams) {
            // Department cells grow to their content width but share the avatar height and gap;
            // ContactSelectAdapter2.createItemViewHolder tags them with this type.
            if (((SelectItemLayoutParams) layoutParams).itemType == SelectItemType.Department) {
                lp.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                lp.height = AppContext.getDimensionPixelSize(R.dimen.common_multi_select_item_avata_size);
                lp.rightMargin = AppContext.getDimensionPixelSize(R.dimen.common_multi_select_item_padding);
            }
        }
        return lp;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Logger2.e("CommonMultiContactSelectHListView", "err=" + e.getMessage());
        }
    }
}
