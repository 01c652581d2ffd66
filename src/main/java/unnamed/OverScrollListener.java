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
        // Contact paging comes first. Conversations load only when contacts cannot, the scroll
        // direction is 2, and the cursor has more.
        if (CommonSelectFragment.canLoadMoreContacts(this.fragment) && this.fragment.hasMoreContacts() && !CommonSelectFragment.isLoadingContacts(this.fragment)) {
            // The loading flag is set before the load, so further over-scroll events do not start
            // a second one.
            CommonSelectFragment.setLoadingContacts(this.fragment, true);
            CommonSelectFragment.showLoadMoreFooter(this.fragment);
            this.fragment.loadMoreContacts(false);
        } else if (CommonSelectFragment.canLoadMoreConversations(this.fragment) && !CommonSelectFragment.isLoadingConversations(this.fragment) && this.fragment.mListView.getScrollDirection() == 2 && ConversationManager.getInstance().hasMore(CommonSelectFragment.getConversationCursor(this.fragment))) {
            CommonSelectFragment.setLoadingConversations(this.fragment, true);
            CommonSelectFragment.showLoadMoreFooter(this.fragment);
            CommonSelectFragment.loadMoreConversations(this.fragment);
        }
    }
}
