/*
 * Same handling as SessionListRefreshCallback but for the weworklocal fetch interface: on
 * completion, resets the fragment's load-more state.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.callback.IFetchSessionListCallback;

public class SessionListReloadCallback implements IFetchSessionListCallback {

    final CommonSelectFragment fragment;

    public SessionListReloadCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }
    @Override
    public void onResult() {
        CommonSelectFragment.accessResetLoadMore(this.fragment);
    }
}
