package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

/**
 * The last step of the favourites folder: the favourite users, with the favourite departments
 * added after them, are shown.
 */
public class FavoriteDepartmentsCallback implements DepartmentManager.ChildListCallback {
    final CommonSelectFragment fragment;

    public FavoriteDepartmentsCallback(CommonSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildrenLoaded(List<ContactItem> list, long[] remoteIds) {
        CommonSelectFragment.accessSetListData(this.fragment, list);
    }
}
