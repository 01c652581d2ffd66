package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 提醒: opens the reminder menu, or the reminder popup when one is set.
 */
public class ReminderTask implements Runnable {

    final MessageListTextBaseItemView view;

    public ReminderTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.showRemindMenu();
    }
}
