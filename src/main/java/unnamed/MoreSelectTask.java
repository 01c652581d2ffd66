/*
 * Wraps one text message row in a Runnable, so the selection step can be posted and run later.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 多选: selects this message and starts multiple selection.
 */
public class MoreSelectTask implements Runnable {

    /**
     * Set once by the constructor.
     */
    final MessageListTextBaseItemView view;

    public MoreSelectTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.updateSelectionState(true);
    }
}
