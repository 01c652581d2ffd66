/*
 * Runnable that, when run, has the held emergency card item view delete its message.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListEmergencyBaseItemView;

/**
 * 删除: deletes the emergency card.
 */
public class DeleteClickListener implements Runnable {

    /**
     * The item view given at construction; run acts on it.
     */
    final MessageListEmergencyBaseItemView view;

    public DeleteClickListener(MessageListEmergencyBaseItemView messageListEmergencyBaseItemView) {
        this.view = messageListEmergencyBaseItemView;
    }

    @Override
    public void run() {
        view.deleteMessage();
    }
}
