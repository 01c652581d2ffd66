/*
 * Runnable that calls addToFavorites on the held check-in result item view when it runs; the view
 * does all of the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListCheckInResultBaseItemView;

public class CheckInItemTaskUpdate implements Runnable {
    final MessageListCheckInResultBaseItemView itemView;

    public CheckInItemTaskUpdate(MessageListCheckInResultBaseItemView messageListCheckInResultBaseItemView) {
        this.itemView = messageListCheckInResultBaseItemView;
    }

    @Override
    public void run() {
        this.itemView.addToFavorites();
    }
}
