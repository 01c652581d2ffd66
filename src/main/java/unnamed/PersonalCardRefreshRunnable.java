/*
 * Runnable that, when run, calls forwardMessage on the held personal card item view; that call is
 * its only effect.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;

public class PersonalCardRefreshRunnable implements Runnable {

    final MessageListPersonalCardBaseItemView itemView;

    public PersonalCardRefreshRunnable(MessageListPersonalCardBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.forwardMessage();
    }
}
