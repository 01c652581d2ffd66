/*
 * Menu action for a document message that deletes the message through the view's deleteMessage
 * when run.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;

public class TcntDocDeleteTask implements Runnable {

    final MessageListTcntDocBaseItemView view;

    public TcntDocDeleteTask(MessageListTcntDocBaseItemView messageListTcntDocBaseItemView) {
        this.view = messageListTcntDocBaseItemView;
    }

    @Override
    public void run() {
        view.deleteMessage();
    }

}
