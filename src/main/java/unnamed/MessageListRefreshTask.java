/*
 * Runnable that makes the given message list fragment refresh its message list when run.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

public class MessageListRefreshTask implements Runnable {
    final MessageListFragment fragment;

    public MessageListRefreshTask(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageListFragment.refreshMessageList(fragment);
    }
}
