/*
 * Menu action for a document message that adds the message to favorites through the view's
 * addToFavorites when run.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;

/**
 * 收藏
 */
public class TcntDocAttachTask implements Runnable {

    final MessageListTcntDocBaseItemView view;

    public TcntDocAttachTask(MessageListTcntDocBaseItemView messageListTcntDocBaseItemView) {
        this.view = messageListTcntDocBaseItemView;
    }

    @Override
    public void run() {
        view.addToFavorites();
    }

}
