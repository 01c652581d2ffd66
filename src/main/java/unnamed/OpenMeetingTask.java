package unnamed;

import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * Opens the meeting of the view's current item, if it is still a rich text item when this runs.
 */
public class OpenMeetingTask implements Runnable {

    final MessageListTextBaseItemView view;

    public OpenMeetingTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        if (view.getMessageItem() instanceof RichTextMessageItem) {
            MessageListTextBaseItemView.openMeetingFor(view, (RichTextMessageItem) view.getMessageItem());
        }
    }
}
