/*
 * Listener for the unread tip view. Scrolling to the earliest message jumps the list to the first
 * unread item, hides the unread tip and clears the fragment's unread-scroll flag. Dismissing the
 * tip does nothing.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.views.MessageListTipView;

public class MessageTipCallback implements MessageListTipView.Listener {
    final MessageListFragment fragment;

    public MessageTipCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToEarliestMessage() {
        int headerCount = MessageListFragment.getMessageListView(fragment).getHeaderViewsCount();
        int unreadPos = MessageListFragment.getUnreadHelper(fragment).getFirstUnreadPosition();

        // List positions include header views, so the unread position is offset by them. For
        // example, 2 headers and an unread position of 5 give selection 7.
        int scrollIndex = headerCount + unreadPos;
        Logger2.i("MessageListFragment", "onScrollToEarlistMessage headerViewsCount: " + headerCount + " FirstUnreadMessagePostion: " + unreadPos + " index: " + scrollIndex);
        MessageListFragment.getMessageListView(fragment).setSelection(scrollIndex);
        ViewUtil.hide(MessageListFragment.getUnreadTipView(fragment));
        MessageListFragment.updateUnreadScroll(fragment, false);
    }

    @Override
    public void onTipDismissed() {
    }
}
