package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

/**
 * Runnable that deletes the item view's message when run.
 */
public class MessageFileUpdateTask implements Runnable {

    public MessageFileUpdateTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        itemView.deleteMessage();
    }
}
