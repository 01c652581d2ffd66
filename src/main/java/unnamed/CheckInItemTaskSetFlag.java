/*
 * Runnable that calls updateSelectionState with true on the held check-in result item view when it
 * runs; the view does the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCheckInResultBaseItemView;

public class CheckInItemTaskSetFlag implements Runnable {
    final MessageListCheckInResultBaseItemView itemView;

    public CheckInItemTaskSetFlag(MessageListCheckInResultBaseItemView messageListCheckInResultBaseItemView) {
        this.itemView = messageListCheckInResultBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.updateSelectionState(true);
    }
}
