/*
 * Runnable that, when run, calls deleteMessage on the held personal card item view; that call is
 * its only effect.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;

public class PersonalCardResetRunnable implements Runnable {

    final MessageListPersonalCardBaseItemView itemView;

    public PersonalCardResetRunnable(MessageListPersonalCardBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.deleteMessage();
    }
}
