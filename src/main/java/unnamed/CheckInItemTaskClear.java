/*
 * Runnable that calls doRevoke on the held check-in result item view when it runs; the view does
 * all of the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCheckInResultBaseItemView;

public class CheckInItemTaskClear implements Runnable {
    final MessageListCheckInResultBaseItemView itemView;

    public CheckInItemTaskClear(MessageListCheckInResultBaseItemView messageListCheckInResultBaseItemView) {
        this.itemView = messageListCheckInResultBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.doRevoke();
    }
}
