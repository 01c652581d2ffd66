/*
 * Runnable that calls deleteMessage on the held check-in result item view when it runs; the view
 * does all of the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCheckInResultBaseItemView;

public class CheckInItemTaskReset implements Runnable {
    final MessageListCheckInResultBaseItemView itemView;

    public CheckInItemTaskReset(MessageListCheckInResultBaseItemView messageListCheckInResultBaseItemView) {
        this.itemView = messageListCheckInResultBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.deleteMessage();
    }
}
