/*
 * Runnable that, when run, calls updateSelectionState(true) on the held personal card item view;
 * that call is its only effect.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListPersonalCardBaseItemView;

public class PersonalCardShowProgressRunnable implements Runnable {

    final MessageListPersonalCardBaseItemView itemView;

    public PersonalCardShowProgressRunnable(MessageListPersonalCardBaseItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        itemView.updateSelectionState(true);
    }
}
