package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

/**
 * Runnable that deletes the item view's message when run.
 */
public class MessageFileRedrawTask implements Runnable {

    public MessageFileRedrawTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        itemView.deleteMessage();
    }
}
