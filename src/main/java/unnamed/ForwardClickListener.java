/*
 * A Runnable despite its name, not a click listener: running it forwards the emergency card of the
 * item view given at construction.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListEmergencyBaseItemView;

/**
 * 转发: forwards the emergency card.
 */
public class ForwardClickListener implements Runnable {

    final MessageListEmergencyBaseItemView view;

    public ForwardClickListener(MessageListEmergencyBaseItemView messageListEmergencyBaseItemView) {
        this.view = messageListEmergencyBaseItemView;
    }

    @Override
    public void run() {
        view.forwardMessage();
    }
}
