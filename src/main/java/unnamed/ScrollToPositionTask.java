/*
 * Runnable that scrolls the message list to a data position shifted by the header count. It passes
 * the fragment's pending position along.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

public class ScrollToPositionTask implements Runnable {
    final MessageListFragment fragment;
    final int position;

    public ScrollToPositionTask(MessageListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Header views come before the data rows, so position 3 with 1 header scrolls to list
        // index 4.
        int headerViewsCount = MessageListFragment.getMessageListView(fragment).getHeaderViewsCount();
        MessageListFragment.doScrollTo(this.fragment, position + headerViewsCount, MessageListFragment.getPendingPosition(this.fragment));
    }
}
