/*
 * Runnable that removes the item view's message from MessageManager, reading the conversation and
 * local message ids from the view when it runs, not when created.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemRefreshTask implements Runnable {
    final MessageListBaseItemView itemView;

    public BaseItemRefreshTask(MessageListBaseItemView messageListBaseItemView) {
        this.itemView = messageListBaseItemView;
    }

    @Override
    public void run() {
        MessageManager.getInstance().removeMessage(this.itemView.mConversationId, this.itemView.localMessageId);
    }
}
