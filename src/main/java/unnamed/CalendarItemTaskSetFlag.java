/*
 * Runnable that calls updateSelectionState with true on the held calendar item view when it runs;
 * the view does the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCalendarBaseItemView;

public class CalendarItemTaskSetFlag implements Runnable {
    final MessageListCalendarBaseItemView itemView;

    public CalendarItemTaskSetFlag(MessageListCalendarBaseItemView messageListCalendarBaseItemView) {
        this.itemView = messageListCalendarBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.updateSelectionState(true);
    }
}
