/*
 * A Runnable that forwards the card message shown by the item view it was built with, through that
 * view's forwardMessage.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextCardBaseItemView;

/**
 * 转发: forwards the card message.
 */
public class ForwardCardTask implements Runnable {

    final MessageListTextCardBaseItemView view;

    public ForwardCardTask(MessageListTextCardBaseItemView messageListTextCardBaseItemView) {
        this.view = messageListTextCardBaseItemView;
    }

    @Override
    public void run() {
        view.forwardMessage();
    }
}
