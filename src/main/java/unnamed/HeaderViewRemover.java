/*
 * When the list header is dismissed, removes the fragment's header view from the fragment's list
 * view; nothing else on the fragment changes.
 */
package unnamed;

import com.tencent.wework.common.views.CommonSelectListHeaderView;
import com.tencent.wework.contact.controller.CommonSelectFragment;

public class HeaderViewRemover implements CommonSelectListHeaderView.OnDismissListener {

    final CommonSelectFragment fragment;

    public HeaderViewRemover(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    // 移除自已的
    @Override
    public void onDismiss() {
        this.fragment.listView.removeHeaderView(CommonSelectFragment.accessHeaderView(this.fragment));
    }
}
