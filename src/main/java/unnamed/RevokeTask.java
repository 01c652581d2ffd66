/*
 * Runnable that revokes the text row's message when run, by handing the work to the row view's
 * doRevoke.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 撤回
 */
public class RevokeTask implements Runnable {

    final MessageListTextBaseItemView view;

    public RevokeTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.doRevoke();
    }
}
