/*
 * Runnable that resends the held item view's message through
 * MessageListBaseItemView.resendMessageOf each time it runs.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemStaticRunnable implements Runnable {
    final MessageListBaseItemView itemView;

    public BaseItemStaticRunnable(MessageListBaseItemView messageListBaseItemView) {
        this.itemView = messageListBaseItemView;
    }

    @Override
    public void run() {
        MessageListBaseItemView.resendMessageOf(this.itemView);
    }
}
