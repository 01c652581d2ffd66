/*
 * Runnable for a red envelope message view whose run deletes that view's message through
 * deleteMessage.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListRedEnvelopeBaseItemView;

public class RedEnvelopeRefreshTask implements Runnable {

    final MessageListRedEnvelopeBaseItemView view;

    public RedEnvelopeRefreshTask(MessageListRedEnvelopeBaseItemView messageListRedEnvelopeBaseItemView) {
        this.view = messageListRedEnvelopeBaseItemView;
    }

    @Override
    public void run() {
        view.deleteMessage();
    }

}
