/*
 * Menu action for a text message that deletes the message through the view's deleteMessage when
 * run.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListTextBaseItemView;

/**
 * 删除
 */
public class TextDeleteTask implements Runnable {

    final MessageListTextBaseItemView view;

    public TextDeleteTask(MessageListTextBaseItemView messageListTextBaseItemView) {
        this.view = messageListTextBaseItemView;
    }

    @Override
    public void run() {
        view.deleteMessage();
    }

}
