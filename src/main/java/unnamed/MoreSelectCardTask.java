/*
 * Wraps one text card row in a Runnable, so the selection step can be handed off and run later.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextCardBaseItemView;

/**
 * 多选: selects the card message and starts multiple selection.
 */
public class MoreSelectCardTask implements Runnable {

    final MessageListTextCardBaseItemView view;

    public MoreSelectCardTask(MessageListTextCardBaseItemView messageListTextCardBaseItemView) {
        this.view = messageListTextCardBaseItemView;
    }

    @Override
    public void run() {
        // True is the only value passed; nothing in this task clears the selection.
        view.updateSelectionState(true);
    }
}
