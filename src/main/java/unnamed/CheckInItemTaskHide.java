/*
 * Runnable that calls forwardMessage on the held check-in result item view when it runs; the view
 * does all of the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCheckInResultBaseItemView;

public class CheckInItemTaskHide implements Runnable {
    final MessageListCheckInResultBaseItemView itemView;

    public CheckInItemTaskHide(MessageListCheckInResultBaseItemView messageListCheckInResultBaseItemView) {
        this.itemView = messageListCheckInResultBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.forwardMessage();
    }
}
