/*
 * Stores the item view and the rich-text message at construction; run hands both, unchanged, to
 * MessageListTextBaseItemView.openMeetingFor, so the message chosen when the task was created is
 * the one acted on.
 */
package unnamed;

import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 创建日程: opens the meeting schedule screen for the message's appointment.
 */
public class CreateScheduleTask implements Runnable {

    final MessageListTextBaseItemView view;
    final RichTextMessageItem messageItem;

    public CreateScheduleTask(MessageListTextBaseItemView messageListTextBaseItemView, RichTextMessageItem messageItem) {
        this.view = messageListTextBaseItemView;
        this.messageItem = messageItem;
    }

    @Override
    public void run() {
        MessageListTextBaseItemView.openMeetingFor(view, messageItem);
    }
}
