/*
 * Hands search results from the department manager straight to the fragment's list data; the
 * remote id array passed alongside is ignored, and no filtering, sorting or redraw happens here.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

public class ContactSearchCallback implements DepartmentManager.ChildListCallback {

    final CommonSelectFragment fragment;

    public ContactSearchCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    // 显示查询的结果
    @Override
    public void onChildrenLoaded(List<ContactItem> results, long[] remoteIds) {
        CommonSelectFragment.accessSetListData(this.fragment, results);
    }
}
