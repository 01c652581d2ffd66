/*
 * Runnable that, when run, has the held text-card item view delete its message.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextCardBaseItemView;

/**
 * 删除: deletes the card message.
 */
public class DeleteCardTask implements Runnable {

    /**
     * The item view given at construction; run acts on it.
     */
    final MessageListTextCardBaseItemView view;

    public DeleteCardTask(MessageListTextCardBaseItemView messageListTextCardBaseItemView) {
        this.view = messageListTextCardBaseItemView;
    }

    @Override
    public void run() {
        view.deleteMessage();
    }
}
