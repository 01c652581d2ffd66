/*
 * Runnable that, when run, calls doRevoke on the held personal card item view; that call is its
 * only effect.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;

public class PersonalCardUpdateRunnable implements Runnable {

    final MessageListPersonalCardBaseItemView itemView;

    public PersonalCardUpdateRunnable(MessageListPersonalCardBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.doRevoke();
    }
}
