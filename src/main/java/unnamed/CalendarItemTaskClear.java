/*
 * Runnable that calls doRevoke on the held calendar item view when it runs; the view does all of
 * the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCalendarBaseItemView;

public class CalendarItemTaskClear implements Runnable {
    final MessageListCalendarBaseItemView itemView;

    public CalendarItemTaskClear(MessageListCalendarBaseItemView messageListCalendarBaseItemView) {
        this.itemView = messageListCalendarBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.doRevoke();
    }
}
