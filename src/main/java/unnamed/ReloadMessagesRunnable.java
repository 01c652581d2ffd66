/*
 * Wraps the fragment's loadMessagesOnReload in a Runnable so the reload can be scheduled and run
 * later against the captured fragment.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

public class ReloadMessagesRunnable implements Runnable {
    final MessageListFragment fragment;

    public ReloadMessagesRunnable(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MessageListFragment.loadMessagesOnReload(fragment);
    }
}
