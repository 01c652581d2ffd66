/*
 * When fetching the session list completes, resets the fragment's load-more state; the callback
 * carries no result, so every completion is handled the same way.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.foundation.callback.IFetchSessionListCallback;

public class SessionListRefreshCallback implements IFetchSessionListCallback {

    final CommonSelectFragment fragment;

    public SessionListRefreshCallback(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onResult() {
        CommonSelectFragment.accessResetLoadMore(this.fragment);
    }
}
