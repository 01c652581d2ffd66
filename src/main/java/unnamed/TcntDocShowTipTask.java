/*
 * Menu action for a document message whose run puts the view into selection state through
 * updateSelectionState(true).
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;

public class TcntDocShowTipTask implements Runnable {

    final MessageListTcntDocBaseItemView view;

    public TcntDocShowTipTask(MessageListTcntDocBaseItemView messageListTcntDocBaseItemView) {
        this.view = messageListTcntDocBaseItemView;
    }

    @Override
    public void run() {
        view.updateSelectionState(true);
    }

}
