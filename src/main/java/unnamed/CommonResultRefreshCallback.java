/*
 * Whatever result code arrives, re-applies the fragment adapter's current selected items to that
 * same adapter with true as the second argument, so the selection is pushed through again.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;

public class CommonResultRefreshCallback implements CommonResultCallBack {

    final CommonSelectFragment fragment;

    public CommonResultRefreshCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onResult(int i) {
        this.fragment.adapter.setSelectedItems(this.fragment.adapter.getSelectedItems(), true);
    }
}
