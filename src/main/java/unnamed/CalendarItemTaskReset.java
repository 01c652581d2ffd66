/*
 * Runnable that calls deleteMessage on the held calendar item view when it runs; the view does all
 * of the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCalendarBaseItemView;

public class CalendarItemTaskReset implements Runnable {
    final MessageListCalendarBaseItemView itemView;

    public CalendarItemTaskReset(MessageListCalendarBaseItemView messageListCalendarBaseItemView) {
        this.itemView = messageListCalendarBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.deleteMessage();
    }
}
