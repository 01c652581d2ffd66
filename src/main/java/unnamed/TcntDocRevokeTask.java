/*
 * Menu action for a document message that revokes it through the view's doRevoke when run.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;

/**
 * 撤回
 */
public class TcntDocRevokeTask implements Runnable {

    final MessageListTcntDocBaseItemView view;

    public TcntDocRevokeTask(MessageListTcntDocBaseItemView messageListTcntDocBaseItemView) {
        this.view = messageListTcntDocBaseItemView;
    }

    @Override
    public void run() {
        view.doRevoke();
    }

}
