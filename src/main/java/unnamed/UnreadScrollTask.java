/*
 * Runnable that scrolls the message list fragment to the unread position captured when the task
 * was built.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

public class UnreadScrollTask implements Runnable {
    final MessageListFragment fragment;
    final int position;

    public UnreadScrollTask(MessageListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        MessageListFragment.scrollToUnread(fragment, position);
    }
}
