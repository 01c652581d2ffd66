/*
 * Fills the fragment's member list from a fetched user array. A null or empty result shows the
 * empty view and ends the progress. Otherwise the users become contact items, pass through the
 * fragment's filter and sort/index update, and are read back from the adapter. A non-empty list
 * gets a select-all entry on top, is sorted and set as the adapter data, and the view is
 * refreshed.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

public class GetUsersCallback implements IGetUserByIdCallback {
    final CommonSelectFragment fragment;

    public GetUsersCallback(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onResult(int i, User[] userArr) {
        int size;
        // The result code i is not checked. Only the array decides the empty case.
        if (userArr == null || userArr.length <= 0) {
            this.fragment.emptyView.setDescText(AppContext.getString(R.string.contact_list_mail_member_empty));
            this.fragment.emptyView.setEmptyImage(AppContext.getDrawable(R.drawable.department_mem_empty));
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.dismissProgress();
            return;
        }
        List<ContactItem> arrayList = new ArrayList<>();
        for (User contactItem : userArr) {
            arrayList.add(new ContactItem(1, contactItem, false));
        }
        CommonSelectFragment.accessFilterAndUpdateAdapter(this.fragment, arrayList);
        CommonSelectFragment.accessUpdateSortAndIndex(this.fragment);
        // The list is reused. After filtering, the adapter's items replace the raw users, so the
        // count excludes users removed by the filter.
        arrayList.clear();
        arrayList.addAll(this.fragment.adapter.getContactItems());
        if (arrayList.size() > 0) {
            size = arrayList.size();
            // "select all" entry on top of the member list
            arrayList.add(0, new ContactItem(200003, 1, AppContext.getString(R.string.contact_list_item_action_group_mail_select_all, new Object[]{Integer.valueOf(size)})));
            CommonSelectFragment.accessSortContactItems(this.fragment, arrayList);
            this.fragment.adapter.setDataList(arrayList, false);
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.refreshView();
        this.fragment.dismissProgress();
    }
}
