/*
 * A Runnable that forwards the text message of the item view passed in, through that view's
 * forwardMessage.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 转发
 */
public class ForwardTask implements Runnable {

    final MessageListTextBaseItemView view;

    public ForwardTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.forwardMessage();
    }
}
