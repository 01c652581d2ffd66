/*
 * Menu action for a text message that shows the view's debug information when run.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

public class TextDebugInfoTask implements Runnable {

    final MessageListTextBaseItemView view;

    public TextDebugInfoTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.showDebugInfo();
    }

}
