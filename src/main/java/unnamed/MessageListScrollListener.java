/*
 * Drives message list scrolling through the fragment's static accessors. When scrolling settles
 * away from the bottom with the first row showing, it jumps to the pending load position. While
 * the list moves, it marks the user as scrolling and closes the emoji preview. Whenever history is
 * not loading but more exists, it either signals scroll-to-top or reschedules message 113 on the
 * scroll handler.
 */
package unnamed;

import android.widget.AbsListView;

import com.tencent.pb.emoji.ui.EmojiView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListFragment;

/**
 * MessageListFragment中消息列表滚动监听器
 */
public class MessageListScrollListener implements SuperListView.ScrollListener {
    final MessageListFragment fragment;

    public MessageListScrollListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // An empty list has no item IDs to look up, so idle handling stops here.
            if (view.getCount() <= 0) {
                return;
            }

            // Subtracting the header count from the last visible position tests whether the last
            // item is showing; when it is, nothing is repositioned.
            if (view.getLastVisiblePosition() - MessageListFragment.getListView(fragment).getHeaderViewsCount() != view.getCount() - 1) {
                int position = view.getFirstVisiblePosition();
                if (position == 0 && !MessageListFragment.isLoadingMore(fragment)) {
                    // A negative pending position is clamped to 0, so the jump then targets the
                    // first item's IDs.
                    position = Math.max(MessageListFragment.getPendingLoadPosition(fragment), 0);
                    MessageListFragment.scrollToPosition(fragment, new MessageListActivity.LocatePositionAction(
                                    MessageListFragment.getMessageManager(fragment).getItemId(position), 0L, MessageListFragment.getMessageManager(fragment).getItemLocalId(position)),
                            false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (MessageListFragment.getListView(fragment).getScrollState() != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            MessageListFragment.setUserScrolling(fragment, true);
            MessageListFragment.onScrollStarted(fragment);

            EmojiView.dismissPreviewPopup();
        }

        if (!MessageListFragment.isHistoryLoading(fragment) && MessageListFragment.hasMoreHistory(fragment)) {
            if (visibleItemCount > MessageListFragment.getListView(fragment).getHeaderViewsCount()) {
                MessageListFragment.onScrollToTopDetected(fragment);
                MessageListFragment.setBottomLoadPending(fragment, true);
            } else {
                // Removing before sending keeps at most one delayed 113 message queued, so rapid
                // scroll callbacks restart the 500 ms delay instead of stacking up.
                MessageListFragment.getScrollHandler(fragment).removeMessages(113);
                MessageListFragment.getScrollHandler(fragment).sendEmptyMessageDelayed(113, 500L);
            }
        }
    }
}
