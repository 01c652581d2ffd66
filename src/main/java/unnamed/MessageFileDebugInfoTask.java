package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;

/**
 * Runnable that shows the item view's debug info when executed.
 */
public class MessageFileDebugInfoTask implements Runnable {

    public MessageFileDebugInfoTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        itemView.showDebugInfo();
    }
}
