/*
 * Starts paging when the fragment's list is over-scrolled. In the special none scene, it loads the
 * next page directly. In multi-select scenes, it registers a conversation listener when the
 * conversation manager has more. Both paths set a flag and show the load-more footer first, and
 * further over-scrolls are ignored while that flag is set.
 */
package unnamed;

import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.controller.CommonSelectFragment;

public class OverScrollListener implements SuperListView.OverScrollCallback {
    final CommonSelectFragment fragment;

    public OverScrollListener(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        // The data-loading flag is set before loading, so later over-scrolls skip this branch
        // while it stays set.
        if (this.fragment.isSpecialNoneScene() && CommonSelectFragment.accessHasMoreItems(this.fragment) && !CommonSelectFragment.accessIsDataLoading(this.fragment)) {
            CommonSelectFragment.accessSetDataLoading(this.fragment, true);
            CommonSelectFragment.accessShowLoadMoreFooter(this.fragment);
            this.fragment.loadDataNoSearch(false);
        } else if (CommonSelectFragment.accessIsMultiSelectScene(this.fragment) && !CommonSelectFragment.accessNeedRefresh(this.fragment) && this.fragment.listView.getScrollDirection() == 2 && ConversationManager.getInstance().hasMore(CommonSelectFragment.accessIsExternalFolderMode(this.fragment))) {
            CommonSelectFragment.accessSetNeedRefresh(this.fragment, true);
            CommonSelectFragment.accessShowLoadMoreFooter(this.fragment);
            CommonSelectFragment.accessRegisterConversationListener(this.fragment);
        }
    }
}
