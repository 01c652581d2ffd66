package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

/**
 * Runnable that sets the item view's selection state to true when run.
 */
public class MessageFileTipTask implements Runnable {

    public MessageFileTipTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        itemView.updateSelectionState(true);
    }
}
