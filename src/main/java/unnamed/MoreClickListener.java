/*
 * Wraps one emergency card row in a Runnable, so the selection step can be posted and run later.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListEmergencyBaseItemView;

/**
 * 多选: selects the emergency card and starts multiple selection.
 */
public class MoreClickListener implements Runnable {

    /**
     * Fixed at construction; the only row this task acts on.
     */
    final MessageListEmergencyBaseItemView view;

    public MoreClickListener(MessageListEmergencyBaseItemView messageListEmergencyBaseItemView) {
        this.view = messageListEmergencyBaseItemView;
    }

    @Override
    public void run() {
        view.updateSelectionState(true);
    }
}
