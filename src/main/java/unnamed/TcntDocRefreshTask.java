/*
 * Menu action for a document message whose run forwards the message through the view's
 * forwardMessage, with no extra Intent flags.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;

/**
 * 转发
 */
public class TcntDocRefreshTask implements Runnable {

    final MessageListTcntDocBaseItemView view;

    public TcntDocRefreshTask(MessageListTcntDocBaseItemView messageListTcntDocBaseItemView) {
        this.view = messageListTcntDocBaseItemView;
    }

    @Override
    public void run() {
        view.forwardMessage();
    }

}
